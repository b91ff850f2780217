/*
 * Turns a JSON object of mixed rows into a MixedContent of RowItem values. Only the first key of
 * the object is read; its value must be an array, and each element's _outputType string picks the
 * class that Gson builds through the context. An unknown type or empty input ends in an exception
 * instead of a partial list.
 */
package dk.soltanex.torletro.tv.domain.model.odp

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import dk.torletro.content.models.MixedContent
import dk.soltanex.torletro.tv.domain.model.core.RowItem
import java.lang.reflect.Type

/**
 * Passing each element to context.deserialize lets nested fields use whatever adapters the
 * surrounding Gson instance has.
 */
class MixedDeserializer : JsonDeserializer<Any?> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext
    ): Any {
        // Example: {"rows":[{"_outputType":"movies"},{"_outputType":"epgprograms","now":{}}]}
        // yields a MovieInfo and a ChannelPackage, and an epgprograms element without now becomes
        // a Program. A null json or an object with no keys throws "Unsupported mixed content", an
        // unlisted _outputType throws an exception that names it, and an element lacking
        // _outputType fails when its string is read.
        return json
            ?.asJsonObject
            ?.keySet()?.firstOrNull()?.let { key ->
                MixedContent(
                    json.asJsonObject
                        .get(key)
                        .asJsonArray
                        ?.map { element ->

                            when (val outputType =
                                element.asJsonObject.get("_outputType").asString) {
                                "button" -> context.deserialize<ButtonItem>(
                                    element,
                                    ButtonItem::class.java
                                ) as RowItem
                                "epgprogramseries" -> context.deserialize<ProgramSerie>(
                                    element,
                                    ProgramSerie::class.java
                                ) as RowItem
                                "movies" -> context.deserialize<MovieInfo>(
                                    element,
                                    MovieInfo::class.java
                                ) as RowItem
                                "series" -> context.deserialize<TvShow>(
                                    element,
                                    TvShow::class.java
                                ) as RowItem
                                "epgprograms" -> {
                                    (if (element.asJsonObject.has("now"))
                                        context.deserialize<ChannelPackage>(
                                            element,
                                            ChannelPackage::class.java
                                        )
                                    else
                                        context.deserialize<Program>(
                                            element,
                                            Program::class.java
                                        )) as RowItem
                                }
                                else -> throw UnsupportedOperationException("Unsupported mixed type: $outputType")
                            }
                        } ?: emptyList())
            } ?: throw UnsupportedOperationException("Unsupported mixed content")
    }
}
