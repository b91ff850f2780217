/*
 * Computes fractions between 0 and 1 for the seek bar. A program's begin and end are measured
 * against the server clock, other content uses its buffered amount over its length, and every
 * ratio is clamped.
 */
package unnamed;

import dk.torletro.epgservice.models.TvProgram;
import dk.torletro.tvuniverse.player.dockableplayer.playablecontent.PlayableContent;

/** Where "now" stands on the older player's seek bar, as a fraction of the bar (0 to 1). */
public final class ProgressCalculator {
    private ProgressCalculator() {
    }

    /** A program's aired part by the server clock; content without a program: what is buffered of its length. */
    public static float nowProgress(PlayableContent content, int bufferedProgress) {
        final TvProgram program = content.getProgram();
        // Both times are needed; a program missing either one falls back to the buffered path.
        if (program != null && program.getBegin() != null && program.getEnd() != null) {
            final long begin = program.getBegin().getTime();
            // For example, with begin 20:00, end 21:00 and the server clock at 20:45, the result
            // is 0.75. The float cast stops the division from truncating to 0.
            return clamp((float) (ServerClock.millis() - begin) / (program.getEnd().getTime() - begin));
        }
        // bufferedProgress is divided by the length in ms, and a zero length returns 0 instead of
        // dividing.
        final int duration = duration(content);
        return duration > 0 ? clamp((float) bufferedProgress / duration) : 0f;
    }

    /** The content's length in ms: a program's slot, else the movie's length; 0 when unknown. */
    public static int duration(PlayableContent content) {
        final TvProgram program = content.getProgram();
        if (program != null && program.getBegin() != null && program.getEnd() != null) {
            // The int cast holds slots of up to Integer.MAX_VALUE ms, about 24.8 days.
            return (int) (program.getEnd().getTime() - program.getBegin().getTime());
        }
        if (content.getMovie() != null) {
            // For example, a 90-minute movie gives 5,400,000 ms.
            return content.getMovie().getLengthInMinutes() * 60_000;
        }
        return 0;
    }

    /** A length on a bar of max: the part of the bar that it fills. */
    public static float scaledProgress(int max, int duration) {
        // For example, max 200 and duration 50 give 0.25, and a max of zero or less gives 0.
        return max > 0 ? clamp((float) duration / max) : 0f;
    }

    private static float clamp(float fraction) {
        return Math.max(0f, Math.min(1f, fraction));
    }
}
