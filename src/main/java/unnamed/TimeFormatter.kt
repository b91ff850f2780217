/*
 * Contract for turning second counts and ranges into display text, plus a companion helper for log
 * timestamps.
 */
package unnamed

interface TimeFormatter {
    fun formatTime(seconds: Long, includeSeconds: Boolean): String
    fun formatRange(startSeconds: Long, endSeconds: Long): String

    fun formatTimeWithOptions(seconds: Long, includeSeconds: Boolean, includeHours: Boolean = false): String

    fun formatTimeWithSuffix(seconds: Long, suffix: String): String
    fun formatTimeSpan(startSeconds: Long, durationSeconds: Long): String
    fun formatTimeDifference(startSeconds: Long, endSeconds: Long): String

    fun formatString(input: String): String

    /**
     * The helper creates a new SimpleDateFormat on each call and uses the JVM default time zone;
     * hours run 00 to 23.
     */
    companion object {
        /** A moment (epoch milliseconds) as the time of day, for logs. */
        fun formatTime(millis: Long): String =
            java.text.SimpleDateFormat("HH:mm:ss", java.util.Locale.ROOT).format(java.util.Date(millis))
    }
}
