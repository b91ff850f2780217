/*
 * Suspend function object run as a coroutine timer. A tick reports status only while the core's
 * isPlaying is true, and then either when isActuallyPlaying holds or, once, when the shared flag
 * is not yet set. Because the AtomicReference comes from the caller, setting it here also
 * suppresses that one-off report for any other holder of the same reference.
 */
package dk.torletro.mediaplayer.exoplayer

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Reports the progress after delayMillis, then every repeatMillis while repeatMillis is positive.
class ExoPlayerStartProgressUpdateJobInlinedStartCoroutineTimerDefaultClosure(
    private val delayMillis: Long,
    private val repeatMillis: Long,
    private val reporter: PlaybackInfoReporter,
    private val hasSentInitialPosition: AtomicReference<Boolean?>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(delayMillis)
        while (true) {
            val core = reporter.core
            if (core.isPlaying) {
                when {
                    core.isActuallyPlaying() -> reporter.reportStatus()
                    // A null or false flag both count as not yet sent.
                    hasSentInitialPosition.get() != true -> {
                        hasSentInitialPosition.set(true)
                        reporter.reportStatus()
                    }
                }
            }
            // With repeatMillis 0 or below, the body runs exactly once after the initial delay.
            if (repeatMillis <= 0) break
            delay(repeatMillis)
        }
    }
}
