/*
 * Gson deserializer that turns a JSON string into a Date by trying two UTC patterns in turn, first
 * without and then with milliseconds, and returns null when neither parses.
 */
package dk.soltanex.npvr.data.api

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import java.text.ParseException
import java.util.Date
import unnamed.DateFormats
import unnamed.utcToTimestamp

class DateDeserializer : JsonDeserializer<Date> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Date? {

        val asString: String = json.asString
        val dateFormats = listOf(
            DateFormats.FORMAT_5_WITH_TIMEZONE,
            DateFormats.FORMAT_5_WITH_TIMEZONE_AND_MILLIS
        )

        for (dateFormat in dateFormats) {
            try {
                // The first pattern that parses wins; a ParseException moves on to the next
                // pattern, while any other exception escapes.
                return Date(asString.utcToTimestamp(dateFormat.pattern))
            } catch (e: ParseException) {
                continue
            }
        }

        return null
    }
}
