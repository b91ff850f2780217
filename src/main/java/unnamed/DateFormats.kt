/*
 * Gives SimpleDateFormat patterns for the backends' timestamps, and parses a string in one of them
 * into epoch milliseconds.
 */
package unnamed

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Date patterns of the backends' date strings.
 */
enum class DateFormats(val pattern: String) {
    FORMAT_5_WITH_TIMEZONE("yyyy-MM-dd'T'HH:mm:ssZ"),
    FORMAT_5_WITH_TIMEZONE_AND_MILLIS("yyyy-MM-dd'T'HH:mm:ss.SSSZ"),
}

/**
 * Milliseconds since the epoch of a date string in the pattern; a string without a zone is read
 * as UTC. Throws ParseException when the string does not match.
 */
fun String.utcToTimestamp(pattern: String): Long {
    // A new SimpleDateFormat on each call, since the class is not thread-safe.
    val format = SimpleDateFormat(pattern, Locale.ROOT)
    format.timeZone = TimeZone.getTimeZone("UTC")
    // Non-lenient parsing rejects out-of-range fields, such as a 13th month, instead of rolling
    // them over.
    format.isLenient = false
    return format.parse(this)!!.time
}
