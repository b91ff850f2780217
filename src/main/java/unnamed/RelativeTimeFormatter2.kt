package unnamed

import android.content.Context
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Days
import org.joda.time.DurationFieldType
import org.joda.time.Hours
import org.joda.time.Minutes
import org.joda.time.base.BaseSingleFieldPeriod
import org.joda.time.chrono.ISOChronology
import org.joda.time.tz.FixedDateTimeZone
import yiuo.mobile.tv.R
import java.util.Locale
import kotlin.math.abs

abstract class RelativeTimeFormatter2(
    val context: Context,
    val clock: Clock
) : TimeFormatter {

    /**
     * Absolute day distances within first..last get a weekday label. Distances beyond that get a
     * date or a day count.
     */
    val limits = Limits(2, 6, 1)
    val dayOffset: Int = 1 // distance in days that is shown as yesterday or tomorrow

    companion object {
        @JvmStatic
        fun formatWeekday(time: DateTime?, past: Boolean): String {
            // The weekday name is always printed in Danish, while the templates around it use
            // Locale.getDefault().
            var w = org.joda.time.format.a.a("EEEE")
            val locale = Locale("da")
            val current = w.locale
            // The formatter is rebuilt only when its locale differs; otherwise the existing one is
            // reused.
            if (locale !== current && locale != current) {
                w = DateFormatter(w.printer, w.parser, locale, w.offsetParsed, w.chronology, w.zone)
            }
            var weekday = w.print(time)
            // Past weekdays go through pluralize with "s"; future ones are printed as is.
            if (past) {
                weekday = StringUtils.pluralize(weekday, "s")
            }
            return weekday
        }
    }

    /**
     * The template takes remaining first and duration second, each formatted as minutes from its
     * decimal string.
     */
    final override fun formatRange(remaining: Long, duration: Long): String {
        return String.format(
            Locale.getDefault(), context.getString(
                R.string.TimeFormatRemainingWithDuration
            ),
            DurationFormatter.formatMinutesString(
                context,
                remaining.toString()
            ), DurationFormatter.formatMinutesString(context, duration.toString())
        )
    }

    final override fun formatTimeWithOptions(
        timeMillis: Long,
        withTime: Boolean,
        aired: Boolean
    ): String {
        val currentTime = DateTime(clock.millis())
        val targetTime = DateTime(timeMillis)

        // The past/future decision is made on the instant, while days is a signed day count; only
        // abs(days) picks the label below.
        val past: Boolean = targetTime.j() < currentTime.j()


        val days = Days.k(
            BaseSingleFieldPeriod.b(
                currentTime.w(),
                targetTime.w(), DurationFieldType.g
            )
        ).h()

        // The aired flag matters only for past times; any future time uses the airing prefix.
        val prefixId = when {
            !past -> R.string.DateUtilAiring
            aired -> R.string.SynopsisRecordedTitle
            else -> R.string.DateUtilSent
        }
        val prefix = context.getString(prefixId)

        // Checks run in order: 0, then dayOffset, then the limits range, then a "d. MMM" date. For
        // example, a time 3 days away in either direction gets a weekday label when 3 falls within
        // the range.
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
                    org.joda.time.format.a.a("d. MMM").print(
                        targetTime
                    )
                }
            }
        }
        // With time, the subtitle template takes three arguments (prefix, day label, time);
        // without it, two.
        return if (withTime) {
            val time = TimeFormats.format(timeMillis)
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
        val startTimeString = TimeFormats.format(startTimeSeconds)
        val endTimeString = TimeFormats.format(endTime)
        return context.getString(
            R.string.TimeFormatAiringNowTwoParams,
            startTimeString,
            endTimeString
        )
    }

    final override fun formatTimeDifference(startTimeSeconds: Long, endTime: Long): String {
        val startTimeString = TimeFormats.format(startTimeSeconds)
        val endTimeString = TimeFormats.format(endTime)
        // Produces "start - end" with a single space on each side of the dash.
        return Joiner.join(startTimeString, " - ", endTimeString)
    }

    final override fun formatString(expirationTimeInText: String): String {
        val currentTime = DateTime(clock.millis())
        var formatter = Formats.dateTimeFormatter
        // Offset parsing is forced on so that an offset in the text sets the zone; the rebuilt
        // formatter carries no zone of its own.
        if (!formatter.offsetParsed) {
            formatter = DateFormatter(
                formatter.printer,
                formatter.parser,
                formatter.locale,
                true,
                formatter.chronology,
                null
            )
        }
        // A formatter without a parser cannot read the text at all, so this fails before any
        // parsing.
        val parser = formatter.parser ?: throw UnsupportedOperationException("Parsing not supported")
        var chronology = formatter.selectChronology(null)
        val bucket = ParseBucket(chronology, formatter.locale)
        var position = parser.parseInto(bucket, expirationTimeInText, 0)
        // A non-negative position that stops short of the end means trailing text was left over;
        // it falls through to the error below with that position.
        if (position >= 0) {
            if (position >= expirationTimeInText.length) {
                val millis = bucket.computeMillis(expirationTimeInText)
                val offset = bucket.offset
                if (formatter.offsetParsed && offset != null) {
                    val offsetMillis: Int = offset
                    // An offset must be strictly under one day, so ±86399999 ms is the widest
                    // allowed.
                    if (offsetMillis < -86399999 || offsetMillis > 86399999) {
                        throw IllegalArgumentException(TextConcat.withPrefix(offsetMillis, "Millis out of range: "))
                    }
                    val zoneId = DateTimeZone.s(offsetMillis)
                    chronology = chronology.withZone(
                        if (offsetMillis == 0) DateTimeZone.a_4 else FixedDateTimeZone(
                            zoneId,
                            null,
                            offsetMillis,
                            offsetMillis
                        )
                    )
                } else {
                    // Without a parsed offset, any zone read from the text is applied instead.
                    val parsedZone = bucket.zone
                    if (parsedZone != null) {
                        chronology = chronology.withZone(parsedZone)
                    }
                }
                var dateTime = DateTime(millis, chronology)
                val zone = formatter.zone
                // A formatter zone, when set, overrides the parsed one; the DateTime is rebuilt
                // only if the chronology actually changes.
                if (zone != null) {
                    val zoned = dateTime.l().withZone(zone) ?: ISOChronology.U()
                    if (zoned !== dateTime.l()) {
                        dateTime = DateTime(dateTime.j(), zoned)
                    }
                }
                val days = Days.k(
                    BaseSingleFieldPeriod.b(
                        currentTime.w(),
                        dateTime.w(), DurationFieldType.g
                    )
                ).h()
                // On the same day the label counts down in hours, and in minutes once the hour
                // count reaches 0. Farther out it shows tomorrow, a weekday, or a day count.
                val time = when (abs(days)) {
                    0 -> {
                        val hours = Hours.k(
                            BaseSingleFieldPeriod.b(
                                currentTime, dateTime,
                                org.joda.time.DurationFieldType.i
                            )
                        ).h()
                        // For example, 40 minutes ahead on the same day gives hours 0, so the
                        // minutes plural is shown with 40.
                        if (hours == 0) {
                            val minutes = Minutes.k(
                                BaseSingleFieldPeriod.b(
                                    currentTime, dateTime,
                                    org.joda.time.DurationFieldType.j
                                )
                            ).h()
                            // The count is passed twice: once to choose the plural form and once
                            // as the format argument.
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
                        // Beyond the weekday range, the signed day count is inserted as text.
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
        } else {
            // A negative position encodes the failure index as its bitwise complement; inv()
            // recovers it for the message.
            position = position.inv()
        }
        throw IllegalArgumentException(ParseErrors.message(position, expirationTimeInText))
    }
}
