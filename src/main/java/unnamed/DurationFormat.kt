/*
 * Turns a minute count into localized duration text, using either the hours-and-minutes or the
 * minutes-only string resource; the String overload parses its input and delegates to the Int one.
 */
package unnamed

import android.content.Context
import java.util.Locale
import java.util.concurrent.TimeUnit
import yiuo.mobile.tv.R

/**
 * A duration in minutes as the details pages show it ("1 t 5 min", "45 min"). DurationFormatter.java
 * has the same two statics among library internals that are not in the build; the asset mapper
 * uses these.
 */
object DurationFormat {

    /** Null is an empty text; more than 60 minutes is shown as hours and minutes. */
    @JvmStatic
    fun formatMinutes(context: Context, duration: Int?): String {
        if (duration == null) return ""
        // Strictly above 60, so exactly 60 minutes still uses the minutes-only format.
        if (duration > 60) {
            // toHours truncates; for 125 minutes, hours is 2 and minutes is 125 - 120 = 5.
            val hours = TimeUnit.MINUTES.toHours(duration.toLong())
            val minutes = duration - TimeUnit.HOURS.toMinutes(hours)
            return String.format(Locale.getDefault(), context.getString(R.string.TimeFormatHoursMinutes), hours.toString(), minutes.toString())
        }
        return String.format(Locale.getDefault(), context.getString(R.string.TimeFormatMinutes), duration.toString())
    }

    /** An empty text stays empty; a non-numeric one throws NumberFormatException. */
    @JvmStatic
    fun formatMinutesString(context: Context, duration: String?): String =
        if (duration.isNullOrEmpty()) "" else formatMinutes(context, duration.toInt())
}
