/*
 * Builds relative time texts from string resources against the server clock. formatTimeWithOptions
 * joins a prefix (airing, recorded or sent) with a day label (today, yesterday or tomorrow, a
 * weekday for 2 to 6 days away, else a day-and-month date) and, optionally, the time of day.
 * formatString builds an expiry text the same way, going down to hours and minutes on the same
 * date. Both compare calendar dates in the default time zone, so day counts change at midnight
 * rather than after 24 hours.
 */
package unnamed

import android.content.Context
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.Hours
import org.joda.time.Minutes
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.ISODateTimeFormat
import yiuo.mobile.tv.R
import java.util.Locale
import kotlin.math.abs

abstract class RelativeTimeFormatter2(
    val context: Context,
    val clock: ServerClock
) : TimeFormatter {

    /**
     * Day distances from 2 to 6 inclusive are shown as a weekday name; larger ones fall to a date
     * or a day count.
     */
    val limits = IntProgression.fromClosedRange(2, 6, 1)
    val dayOffset: Int = 1 // distance in days that is shown as yesterday or tomorrow

    companion object {
        @JvmStatic
        fun formatWeekday(time: DateTime?, past: Boolean): String {
            // The weekday is always printed with the Danish locale; past dates get an 's'
            // appended.
            var weekday = DateTimeFormat.forPattern("EEEE").withLocale(Locale("da")).print(time)
            if (past) {
                weekday += "s"
            }
            return weekday
        }
    }

    /**
     * Remaining and duration are each turned to text and run through
     * DurationFormat.formatMinutesString, then fill the template in that order.
     */
    final override fun formatRange(remaining: Long, duration: Long): String {
        return String.format(
            Locale.getDefault(), context.getString(
                R.string.TimeFormatRemainingWithDuration
            ),
            DurationFormat.formatMinutesString(
                context,
                remaining.toString()
            ), DurationFormat.formatMinutesString(context, duration.toString())
        )
    }

    final override fun formatTimeWithOptions(
        timeMillis: Long,
        withTime: Boolean,
        aired: Boolean
    ): String {
        val currentTime = DateTime(clock.currentTimeMillis())
        val targetTime = DateTime(timeMillis)

        // A target equal to now is not past, so it gets the airing prefix and the future wording.
        val past: Boolean = targetTime.millis < currentTime.millis


        // Counts calendar dates in the default zone: from 23:30 to 00:10 the next day gives 1,
        // though only 40 minutes pass.
        val days = Days.daysBetween(currentTime.toLocalDate(), targetTime.toLocalDate()).days

        // The aired flag only matters for past times; any future time uses the airing prefix.
        val prefixId = when {
            !past -> R.string.DateUtilAiring
            aired -> R.string.SynopsisRecordedTitle
            else -> R.string.DateUtilSent
        }
        val prefix = context.getString(prefixId)

        // Cases go by the absolute distance, and past picks the wording: days = -1 gives
        // yesterday, while days = -3 falls in 2..6 and gives the past weekday text with the 's'
        // form.
        val daysLabel = when (abs(days)) {
            0 -> context.getString(R.string.DateUtilToday)
            dayOffset -> context.getString(if (past) R.string.DateUtilYesterday else R.string.DateUtilTomorrow)
            else -> {
                if (abs(days) in limits.first..limits.last) {
                    String.format(
                        Locale.getDefault(), context.getString(
                            if (past) R.string.DateUtilSentOnPast else R.string.DateUtilSentOnNearFuture
                        ), formatWeekday(targetTime, past)
                    )
                } else {
                    // Seven or more days either way prints the day and short month with no year,
                    // in the default locale.
                    DateTimeFormat.forPattern("d. MMM").print(
                        targetTime
                    )
                }
            }
        }
        return if (withTime) {
            val time = DateTimeFormat.forPattern("HH:mm").print(timeMillis)
            String.format(
                Locale.getDefault(),
                context.getString(R.string.DateUtilSubtitle),
                prefix,
                daysLabel,
                time
            )
        } else {
            String.format(
                Locale.getDefault(),
                context.getString(R.string.DateUtilSubtitleNoTime),
                prefix,
                daysLabel
            )
        }
    }

    final override fun formatTimeSpan(startTimeSeconds: Long, endTime: Long): String {
        // Joda's print reads both values as epoch milliseconds.
        val startTimeString = DateTimeFormat.forPattern("HH:mm").print(startTimeSeconds)
        val endTimeString = DateTimeFormat.forPattern("HH:mm").print(endTime)
        return context.getString(
            R.string.TimeFormatAiringNowTwoParams,
            startTimeString,
            endTimeString
        )
    }

    final override fun formatTimeDifference(startTimeSeconds: Long, endTime: Long): String {
        val startTimeString = DateTimeFormat.forPattern("HH:mm").print(startTimeSeconds)
        val endTimeString = DateTimeFormat.forPattern("HH:mm").print(endTime)
        // Same HH:mm texts as formatTimeSpan, joined with ' - ' instead of a string resource.
        return "$startTimeString - $endTimeString"
    }

    final override fun formatString(expirationTimeInText: String): String {
        val currentTime = DateTime(clock.currentTimeMillis())
        // An offset in the text sets the zone (a text that is no ISO time throws IllegalArgumentException).
        val dateTime = ISODateTimeFormat.dateTimeParser().withOffsetParsed().parseDateTime(expirationTimeInText)
                val days = Days.daysBetween(currentTime.toLocalDate(), dateTime.toLocalDate()).days
                // Cases go by abs(days) as in formatTimeWithOptions, but the wording is always the
                // future one; only the day-count text keeps the sign.
                val time = when (abs(days)) {
                    0 -> {
                        // Within the same date, whole hours truncated toward zero are used, and
                        // under an hour minutes are used: 45 minutes ahead gives hours 0 and the
                        // minutes plural filled with 45.
                        val hours = Hours.hoursBetween(currentTime, dateTime).hours
                        if (hours == 0) {
                            val minutes = Minutes.minutesBetween(currentTime, dateTime).minutes
                            context.resources.getQuantityString(
                                R.plurals.date_formatting_expiration_minutes,
                                minutes,
                                minutes
                            )
                        } else {
                            context.resources.getQuantityString(
                                R.plurals.date_formatting_expiration_hours,
                                hours,
                                hours
                            )
                        }
                    }
                    dayOffset -> context.getString(R.string.DateUtilTomorrow)
                    else -> if (abs(days) in limits.first..limits.last) {
                        String.format(
                            Locale.getDefault(), context.getString(
                                R.string.DateUtilSentOnNearFuture
                            ), formatWeekday(dateTime, false)
                        )
                    } else {
                        // Beyond six days the signed day count is passed as text.
                        String.format(
                            Locale.getDefault(),
                            context.getString(R.string.DateUtilExpiresInDays),
                            days.toString()
                        )
                    }
                }
                return String.format(
                    Locale.getDefault(),
                    context.getString(R.string.DateUtilExpireTime),
                    time
                )
    }
}

/**
 * The details page's [TimeFormatter]: [RelativeTimeFormatter2]'s texts relative to the server's
 * time, and a time of day ("HH:mm", or "HH:mm:ss") for a moment given in seconds.
 */
class SynopsisTimeFormatter(context: Context, clock: ServerClock) : RelativeTimeFormatter2(context, clock) {
    /**
     * Seconds become milliseconds for Joda and print in the default zone; for example, 3600 prints
     * 01:00 in UTC.
     */
    override fun formatTime(seconds: Long, includeSeconds: Boolean): String =
        DateTimeFormat.forPattern(if (includeSeconds) "HH:mm:ss" else "HH:mm").print(seconds * 1000)

    /**
     * The suffix is appended straight after HH:mm, with no separator.
     */
    override fun formatTimeWithSuffix(seconds: Long, suffix: String): String = formatTime(seconds, false) + suffix
}
