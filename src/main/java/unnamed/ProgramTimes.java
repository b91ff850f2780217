/*
 * Tests whether a program spans a moment, with the begin inclusive and the end exclusive.
 */
package unnamed;

import java.util.Date;

import dk.soltanex.epg.models.TvProgram;

/** A guide program's times. */
public final class ProgramTimes {
    private ProgramTimes() {
    }

    /** The program begins at or before the date and ends after it; false when a time is missing. */
    public static boolean isAiringAt(TvProgram program, Date date) {
        // For example, with begin 20:00 and end 21:00, the date 20:00 gives true and 21:00 gives
        // false.
        return program.getBegin() != null && program.getEnd() != null
                && !program.getBegin().after(date) && program.getEnd().after(date);
    }
}
