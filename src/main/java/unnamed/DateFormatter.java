/*
 * Static date helpers of the older program screens. Spans and relative times use Android's
 * DateUtils and plural resources. The parts of stream names use fixed patterns. ISO 8601 texts are
 * read back with SimpleDateFormat. Each call builds its own formatter, so the helpers share no
 * state and can run on any thread.
 */
package unnamed;

import android.content.Context;
import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import yiuo.mobile.tv.R;

/** The older program helpers' dates: a time left, an air time with its archive end, ISO 8601 times. */
public final class DateFormatter {
    private DateFormatter() {
    }

    /** The time from now until end, as " (n days)" or " (n hours)"; empty once end has passed. */
    public static String formatDuration(Context context, long nowMillis, long endMillis) {
        long left = endMillis - nowMillis;
        // Zero or negative time left gives the empty string, so callers can append the result
        // without a check.
        if (left <= 0) {
            return "";
        }
        // Both counts are truncated. Days are shown once at least 24 hours remain, otherwise
        // hours: 30 hours left gives 1 day, 90 minutes gives 1 hour, and under an hour gives 0
        // hours.
        long days = TimeUnit.MILLISECONDS.toDays(left);
        return days > 0
                ? " (" + context.getResources().getQuantityString(R.plurals.days, (int) days, (int) days) + ")"
                : " (" + context.getResources().getQuantityString(R.plurals.hours, (int) TimeUnit.MILLISECONDS.toHours(left), (int) TimeUnit.MILLISECONDS.toHours(left)) + ")";
    }

    /** The air time, and until when the archive has it when archiveEndMillis is set. */
    public static String formatRange(Context context, long beginMillis, long archiveEndMillis) {
        String begin = DateUtils.formatDateTime(context, beginMillis, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME);
        // An archive end of 0 or less counts as none, and only the begin is returned.
        if (archiveEndMillis <= 0) {
            return begin;
        }
        // The archive end shows its date only, without the time.
        return begin + " - " + DateUtils.formatDateTime(context, archiveEndMillis, DateUtils.FORMAT_SHOW_DATE);
    }

    /** A date as the audience measurement's stream names carry it ("20240131"). */
    public static String formatDate(java.util.Date date) {
        // Locale.ROOT keeps the digits and the text the same on every device locale. No zone is
        // set, so the device's default zone applies.
        return new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(date);
    }

    /** A time of day as the audience measurement's stream names carry it ("2000"). */
    public static String formatTime(java.util.Date date) {
        return new SimpleDateFormat("HHmm", Locale.ROOT).format(date);
    }

    /** A time relative to now ("in 2 hours", "tomorrow"), to the minute; abbreviated when asked. */
    public static String formatRelative(Context context, long nowMillis, long timeMillis, boolean abbreviated) {
        // Flags of 0 give the full wording; FORMAT_ABBREV_RELATIVE shortens units such as minutes.
        return DateUtils.getRelativeTimeSpanString(timeMillis, nowMillis, DateUtils.MINUTE_IN_MILLIS,
                abbreviated ? DateUtils.FORMAT_ABBREV_RELATIVE : 0).toString();
    }

    /** An ISO 8601 time ("2024-01-31T20:00:00Z" or with an offset) in milliseconds; 0 when it can't be read. */
    public static long toEpoch(String iso) {
        // A null text gives 0 instead of an exception.
        if (iso == null) {
            return 0;
        }
        // The form without milliseconds is tried first; a text with fractional seconds fails it
        // and reaches the second. XXX accepts Z or an offset with a colon.
        for (String pattern : new String[]{"yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss.SSSXXX"}) {
            try {
                return new SimpleDateFormat(pattern, Locale.ROOT).parse(iso).getTime();
            } catch (ParseException ignored) {
            }
        }
        // Reached only when neither pattern reads the text.
        return 0;
    }

    /** The SimpleDateFormat pattern that reads the whole of the date text (ISO date-times, a plain date), or null. */
    public static String getDatePattern(String date) {
        // A pattern counts only when it reads the whole text. So a plain date fails the time
        // patterns and reaches yyyy-MM-dd, and a text with trailing characters matches none.
        for (String pattern : new String[]{"yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd"}) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ROOT);
            // Non-lenient, so impossible fields such as a 13th month are rejected instead of
            // rolled over.
            format.setLenient(false);
            java.text.ParsePosition position = new java.text.ParsePosition(0);
            // parse with a ParsePosition returns null on failure instead of throwing. The index
            // check rejects a text that has extra characters after a valid prefix.
            if (format.parse(date, position) != null && position.getIndex() == date.length()) {
                return pattern;
            }
        }
        return null;
    }
}
