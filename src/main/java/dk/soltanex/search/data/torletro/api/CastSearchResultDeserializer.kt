/*
 * Gson deserializer that unwraps a cast search response. It takes the value of the outer object's
 * first entry, parses that value as person and movies, and copies them into
 * CastSearchResultApiModel. Null input, non-object input and an empty object all yield null.
 */
package dk.soltanex.search.data.torletro.api

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import androidx.annotation.Keep

@Keep
class CastSearchResultDeserializer : JsonDeserializer<CastSearchResultApiModel?> {

    // The metadata is wrapped in an object; only the value of its first entry is read

    data class CastSearchResultItemMetaApiModel(
        val person: String,
        val movies: List<CastSearchMovieApiModel>
    )

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext
    ): CastSearchResultApiModel? {
        /**
         * For {"a":{...},"b":{...}} only the value under "a" is read, and any later entries are
         * ignored.
         */
        val metaJson = json?.takeIf { it.isJsonObject }?.asJsonObject?.entrySet()?.firstOrNull()?.value

        if (metaJson != null) {
            val item = context.deserialize<CastSearchResultItemMetaApiModel>(
                metaJson,
                CastSearchResultItemMetaApiModel::class.java
            )
            return CastSearchResultApiModel(
                person = item.person,
                movies = item.movies
            )
        } else {
            return null
        }
    }
}
