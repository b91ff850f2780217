/*
 * Pairs an amount with its TimeUnit and converts on each read.
 */
package unnamed

import java.util.concurrent.TimeUnit

/** A position or length in the stream, given in any unit. */
class PlaybackTrack(val duration: Long, val timeUnit: TimeUnit) {
    val inMilliseconds: Long get() = timeUnit.toMillis(duration)
    /**
     * Truncates, so 1500 ms gives 1.
     */
    val offsetInSeconds: Int get() = timeUnit.toSeconds(duration).toInt()
}
