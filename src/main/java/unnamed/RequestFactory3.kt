package unnamed

import io.reactivex.CompletableSource

/**
 * Both methods build a CompletableSource from the same track.
 */
interface RequestFactory3 {
    fun createInput(observable: PlaybackTrack2): CompletableSource

    fun createOutput(observable: PlaybackTrack2): CompletableSource
}
