/*
 * Reads backend date-times as epoch milliseconds. A text without an offset is read in the zone it
 * is given.
 */
package unnamed

import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId

/**
 * The zone the backend's local date-times (availability windows) are read in.
 */
object DateConverter {
    /**
     * Follows the device's zone setting at the time of the call.
     */
    fun getZone(): ZoneId = ZoneId.systemDefault()
}

/**
 * Epoch millis of an ISO-8601 date-time; one without an offset is read in [zone]. An empty text is 0.
 */
fun String.toEpochMillis(zone: ZoneId): Long = when {
    isEmpty() -> 0L
    // An offset written without a colon is rewritten before parsing, so a trailing +0100 becomes
    // +01:00.
    endsWith("Z") || Regex("[+-]\\d\\d:?\\d\\d$").containsMatchIn(this) -> OffsetDateTime.parse(this.replace(Regex("([+-]\\d\\d)(\\d\\d)$"), "$1:$2")).toInstant().toEpochMilli()
    else -> LocalDateTime.parse(this.replace(' ', 'T')).atZone(zone).toInstant().toEpochMilli()
}
