package dk.soltanex.search.data.torletro.api

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSyntaxException
import java.lang.reflect.Type

/**
 * Gson adapter for an object field that may arrive as an empty array; any value that fails to
 * parse yields null instead of an exception.
 */
class ObjectSentAsEmptyArrayDeserializer : JsonDeserializer<Any?> {
    override fun deserialize(
        element: JsonElement?,
        type: Type?,
        context: JsonDeserializationContext
    ): Any? {
        try {
            // Parses into CastSearchMovieApiModel.LogoApiModel whatever the requested type is, so
            // this adapter only fits fields of that type.
            return context.deserialize<CastSearchMovieApiModel.LogoApiModel>(
                element,
                type
            )
        } catch (e: JsonSyntaxException) {
            // A value that cannot be read as the object (e.g. an empty array) is treated as absent.
        }
        return null
    }
}
