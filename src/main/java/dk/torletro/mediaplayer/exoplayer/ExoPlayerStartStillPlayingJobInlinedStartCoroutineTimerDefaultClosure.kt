/*
 * Suspend function object run as a coroutine timer. On each tick it asks reporter.tools to send a
 * STILL_PLAYING status with the player's current position, together with a StillPlayingCallback
 * built on the same reporter. Unlike the progress job, it sends whether or not the player is
 * playing.
 */
package dk.torletro.mediaplayer.exoplayer

import dk.torletro.player.service.repository.StatusType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import unnamed.StillPlayingCallback

// Sends a still-playing status after delayMillis, then every repeatMillis while repeatMillis is positive.
class ExoPlayerStartStillPlayingJobInlinedStartCoroutineTimerDefaultClosure(
    private val delayMillis: Long,
    private val repeatMillis: Long,
    private val reporter: PlaybackInfoReporter
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(delayMillis)
        while (true) {
            reporter.tools.reportPlayStatus(
                StatusType.STILL_PLAYING,
                reporter.core.player.currentPosition,
                StillPlayingCallback(reporter)
            )
            // A repeatMillis of 0 or below sends exactly one report.
            if (repeatMillis <= 0) break
            delay(repeatMillis)
        }
    }
}
