/*
 * Polls the player's current tracks every 500 ms for as long as the calling coroutine lives, and
 * passes each new non-empty set to the wrapper's tracksListener.
 */
package dk.torletro.mediaplayer.exoplayer

import androidx.media3.common.Tracks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import unnamed.ExoPlayerMobileWrapper

// Hands the stream's tracks to the wrapper's listener each time they change, checked every 500 ms.
class ExoPlayerMobileWrapperInitTracksInfoClosure(
    private val wrapper: ExoPlayerMobileWrapper
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        var last: Tracks? = null
        while (true) {
            val tracks = wrapper.controller.core.player.currentTracks
            // Equal sets are not passed twice, and empty ones never are.
            if (tracks != last && !tracks.isEmpty) {
                last = tracks
                wrapper.tracksListener?.invoke(tracks)
            }
            delay(500)
        }
    }
}
