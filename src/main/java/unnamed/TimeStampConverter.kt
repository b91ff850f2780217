/*
 * Numeric text is taken as milliseconds before any Joda parse, and every parse failure gives 0L.
 */
package unnamed

import org.joda.time.DateTime

/** Reads a progress time stamp: epoch milliseconds as text, or an ISO-8601 date; 0 when empty or unreadable. */
object TimeStampConverter {
    fun toTimestamp(timeStamp: String): Long =
        timeStamp.toLongOrNull() ?: runCatching { DateTime.parse(timeStamp).millis }.getOrDefault(0L)
}
