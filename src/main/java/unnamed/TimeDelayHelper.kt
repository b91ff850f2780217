/*
 * Holds a context, player settings and three counters that start at zero, and provides a Long?
 * extension that turns its receiver into a PlaybackTrack in seconds.
 */
package unnamed

import android.content.Context

import org.joda.time.DateTime

import java.util.concurrent.TimeUnit

class TimeDelayHelper(
    val context: Context,
    val playerSettings: PlayerSettings,
) {
    var startTime: Long = 0
    var retryCount: Int = 0
    var maxRetries: Int = 0

    companion object {
        /** Seconds of a [DateTime] derived from now and this value; zero seconds for null. */
        fun Long?.toDelay(): PlaybackTrack {
            return if (this != null) {
                // A zero receiver skips the u, l and a calls and uses the new DateTime as is; the
                // value from j() is divided by 1000 with integer truncation.
                PlaybackTrack(
                    DateTime()
                        .run { if (this@toDelay != 0L) u(l().a(j(), this@toDelay)) else this }
                        .j() / 1_000,
                    TimeUnit.SECONDS
                )
            } else {
                PlaybackTrack(0L, TimeUnit.SECONDS)
            }
        }
    }
}
