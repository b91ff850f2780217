/*
 * Offers Java-callable helpers for whether a program is on air and how much of it has passed.
 */
package unnamed

import dk.soltanex.epg.models.TvProgram
import java.util.Date

/** Rules of a guide program's airing. */
object ProgramUtils {
    /** True while the program airs at [now]: begun and not yet ended. */
    @JvmStatic
    fun isLive(program: TvProgram?, now: Date): Boolean {
        val begin = program?.begin ?: return false
        val end = program.end ?: return false
        return !now.before(begin) && now.before(end)
    }

    /** How much of the program has aired by the server clock, 0 to 100. */
    @JvmStatic
    fun getProgressPercent(program: TvProgram): Int {
        val begin = program.begin?.time ?: return 0
        val end = program.end?.time ?: return 0
        // A zero-length or inverted slot returns 0 instead of dividing by zero.
        if (end <= begin) return 0
        // For example, with begin 20:00, end 21:00 and the server clock at 20:15, the integer math
        // gives 900,000 × 100 / 3,600,000 = 25. Before the begin the result clamps to 0, and after
        // the end to 100.
        return ((ServerClock.millis() - begin) * 100 / (end - begin)).coerceIn(0, 100).toInt()
    }
}
