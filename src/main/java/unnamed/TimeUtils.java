/*
 * Static clock checks against Program begin and end, both in seconds. currentTime truncates
 * milliseconds to seconds to match them.
 */
package unnamed;

import datamanager.models.Program;

import java.util.Date;

/**
 * Clock helpers of the older EPG models; program times are epoch seconds.
 */
public final class TimeUtils {
    private TimeUtils() {
    }

    public static Date now() {
        return new Date();
    }

    public static long currentTime() {
        return System.currentTimeMillis() / 1000L;
    }

    public static boolean isCurrent(Program program, long seconds) {
        // The interval is half-open: with begin 100 and end 200, second 199 is current and 200 is
        // not. A null program is never current.
        return program != null && program.getBegin() <= seconds && seconds < program.getEnd();
    }

    public static boolean isExpired(Program program, Date date) {
        return program == null || program.getEnd() <= date.getTime() / 1000L;
    }
}
