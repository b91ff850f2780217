/*
 * Gson deserializer that turns a JSON array of mixed items into one MixedContent. Each element is
 * read as an object, and its "_outputType" string picks which API model the context builds from
 * it. A null element gives an empty MixedContent, while any unlisted type string throws
 * UnsupportedOperationException.
 */
package dk.torletro.content.models.contentrequest.network

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import dk.torletro.content.models.MixedContent
import dk.torletro.content.models.movie.network.MovieApiModel
import dk.torletro.content.models.program.network.TvProgramApiModel
import dk.torletro.content.models.series.network.TvSeriesApiModel
import dk.torletro.content.models.tvshow.network.TvShowApiModel
import java.lang.reflect.Type

class MixedContentDeserializer : JsonDeserializer<MixedContent> {
    companion object {
        private const val TYPE = "_outputType"
        private const val SERIES = "series"
        private const val PROGRAM_SERIES = "epgprogramseries"
        private const val PROGRAM = "epgprograms"
        private const val MOVIE = "movies"
    }

    /**
     * Reified helper so each branch names its target model as a type argument instead of passing a
     * Class.
     */
    private inline fun <reified T> JsonDeserializationContext.fromJson(json: JsonElement): T {
        return deserialize(json, T::class.java)
    }

    override fun deserialize(json: JsonElement?,
                             typeOfT: Type?,
                             context: JsonDeserializationContext
    ): MixedContent {
        // asJsonArray throws if the element is not an array, and asJsonObject does the same for a
        // non-object item.
        val contents = json?.asJsonArray?.map {
            val item = it.asJsonObject
            // If "_outputType" is absent, item[TYPE] is null and this call fails before the type
            // is checked.
            val type = item[TYPE].asString
            when (type) {
                SERIES -> context.fromJson<TvShowApiModel>(item)
                PROGRAM_SERIES -> context.fromJson<TvSeriesApiModel>(item)
                PROGRAM -> context.fromJson<TvProgramApiModel>(item)
                MOVIE -> context.fromJson<MovieApiModel>(item)
                else -> throw UnsupportedOperationException("Unsupported mixed type: $type")
            }
        } ?: emptyList()
        return MixedContent(contents)
    }
}
