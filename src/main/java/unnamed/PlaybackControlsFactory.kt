package unnamed

import android.os.Bundle
import dk.soltanex.player.ui.LiveTvControlsFragment
import dk.soltanex.player.ui.LiveTvControlsFragment.LiveTvPlaybackControlsArguments
import dk.torletro.play.controls.PlaybackControlsFragment
import dk.torletro.play.controls.PlaybackControlsFragment.PlaybackControlsArguments
import dk.torletro.play.controls.PlayerControlsType

class PlaybackControlsFactory(private val liveTvStateProvider: LiveTvStateProvider) : FragmentFactory {

    /**
     * No else branch, so adding a PlayerControlsType subtype fails to compile until it is handled
     * here.
     */
    override fun createFragment(type: PlayerControlsType): PlaybackControlsFragment<out ViewDataBinding, out Content> {
        return when (type) {
            is PlayerControlsType.Default -> type.createFragment()
            is PlayerControlsType.Fallback -> type.createFragment()
            is PlayerControlsType.LiveTv -> type.createFragment()
        }
    }

    private fun PlayerControlsType.Default.createFragment(): PlaybackControlsFragment<out ViewDataBinding, out Content> {
        val arguments = PlaybackControlsArguments(autoPlay = autoPlay, mediaAsset = mediaAsset, nextTitle = null)
        return ForceBakedDrawableFragment().apply {
            this.arguments = Bundle()
                .apply {
                    // Arguments are stored under the class name of PlaybackControlsArguments. The
                    // fragment must read them with the same key.
                    putParcelable(PlaybackControlsArguments::class.java.name, arguments)
                }
        }
    }

    private fun PlayerControlsType.Fallback.createFragment(): PlaybackControlsFragment<out ViewDataBinding, out Content> {
        val arguments = PlaybackControlsArguments(autoPlay = autoPlay, mediaAsset = mediaAsset, nextTitle = null)
        return FallbackPlaybackControlsFragment().apply {
            this.arguments = Bundle()
                .apply {
                    putParcelable(PlaybackControlsArguments::class.java.name, arguments)
                }
        }
    }

    private fun PlayerControlsType.LiveTv.createFragment(): PlaybackControlsFragment<out ViewDataBinding, out Content> {
        PlaybackControlsArguments(autoPlay = autoPlay, mediaAsset = mediaAsset, nextTitle = null)

        val state = this@PlaybackControlsFactory.liveTvStateProvider.getLiveTvState()
        // The mute button is shown only when the live TV state is Disabled.
        val showMuteButton = when (state) {
            is PlayerType.Disabled -> true
            PlayerType.Enabled -> false
        }

        // Live TV arguments are passed as nextTitle inside the common arguments, so all three
        // fragment types read one bundle key.
        val liveTvNextTitle = LiveTvPlaybackControlsArguments(isMuted = muted, showMute = showMuteButton, isStartOver = startOver)
        val playbackArguments = PlaybackControlsArguments(autoPlay = autoPlay, mediaAsset = mediaAsset, nextTitle = liveTvNextTitle)

        return LiveTvControlsFragment().apply {
            arguments = Bundle()
                .apply {
                    putParcelable(PlaybackControlsArguments::class.java.name, playbackArguments)
                }
        }
    }
}
