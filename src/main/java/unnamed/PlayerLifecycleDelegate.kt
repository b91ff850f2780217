/*
 * Driven from the fragment's pause, stop and start callbacks in that order: pause records whether
 * the player was set to play, stop pauses it, and start resumes it only if it was playing, each
 * step skipped while configurations change.
 */
package unnamed

import androidx.fragment.app.Fragment

/**
 * The player's part of the controls' lifecycle: the asset is handed to the player, playback stops
 * while the screen is hidden and goes on when it is shown again; a configuration change (rotation)
 * changes nothing.
 */
class PlayerLifecycleDelegate(private val fragment: Fragment) {
    private var wasPlaying = false

    fun prepare(mediaAsset: MediaAsset, viewModel: TnPlayerViewModel<*>) {
        viewModel.playerWrapper?.addListener(mediaAsset)
    }

    fun pause(changingConfigurations: Boolean, viewModel: TnPlayerViewModel<*>) {
        if (!changingConfigurations) wasPlaying = viewModel.player?.playWhenReady == true
    }

    fun stop(changingConfigurations: Boolean, viewModel: TnPlayerViewModel<*>) {
        if (!changingConfigurations) viewModel.player?.pause()
    }

    fun start(changingConfigurations: Boolean, viewModel: TnPlayerViewModel<*>) {
        if (!changingConfigurations && wasPlaying) viewModel.player?.play()
        // Cleared on every start, so a later start that follows no recording pause never resumes
        // playback.
        wasPlaying = false
    }
}
