/*
 * Turns a PlayerControlsType into a new controls fragment whose arguments bundle holds one
 * PlaybackControlsArguments parcelable, keyed by that class's Java name. Default and Fallback
 * build identical arguments and differ only in the fragment class; LiveTv nests
 * LiveTvPlaybackControlsArguments inside them.
 */
package unnamed

import android.os.Bundle
import dk.soltanex.player.ui.LiveTvControlsFragment
import dk.soltanex.player.ui.LiveTvControlsFragment.LiveTvPlaybackControlsArguments
import dk.torletro.play.controls.PlaybackControlsFragment
import dk.torletro.play.controls.PlaybackControlsFragment.PlaybackControlsArguments
import dk.torletro.play.controls.PlayerControlsType

class PlaybackControlsFactory {

    /**
     * The when is an expression and must cover every variant, so a new PlayerControlsType subtype
     * will not compile until it gets a branch here.
     */
    fun createFragment(type: PlayerControlsType): PlaybackControlsFragment<*, *>? {
        return when (type) {
            is PlayerControlsType.Default -> type.createFragment()
            is PlayerControlsType.Fallback -> type.createFragment()
            is PlayerControlsType.LiveTv -> type.createFragment()
        }
    }

    /**
     * The fragment has to read the parcelable under PlaybackControlsArguments' Java class name,
     * the same key that all three branches use.
     */
    private fun PlayerControlsType.Default.createFragment(): PlaybackControlsFragment<*, *>? {
        val arguments = PlaybackControlsArguments(autoPlay = autoPlay, mediaAsset = mediaAsset, other = null)
        return PlaybackControlsComposeFragment().apply {
            this.arguments = Bundle()
                .apply {
                    putParcelable(PlaybackControlsArguments::class.java.name, arguments)
                }
        }
    }

    /**
     * Builds the same arguments as Default; only the fragment class,
     * FallbackPlaybackControlsFragment, differs.
     */
    private fun PlayerControlsType.Fallback.createFragment(): PlaybackControlsFragment<*, *>? {
        val arguments = PlaybackControlsArguments(autoPlay = autoPlay, mediaAsset = mediaAsset, other = null)
        return FallbackPlaybackControlsFragment().apply {
            this.arguments = Bundle()
                .apply {
                    putParcelable(PlaybackControlsArguments::class.java.name, arguments)
                }
        }
    }

    private fun PlayerControlsType.LiveTv.createFragment(): PlaybackControlsFragment<*, *>? {
        // Live TV arguments are passed as other inside the common arguments, so all three
        // fragment types read one bundle key. A muted (inline) player has no channel list.
        val liveTvArguments = LiveTvPlaybackControlsArguments(isStartOver = startOver, isChannelListEnabled = !muted, forceOpenChannelList = false)
        val playbackArguments = PlaybackControlsArguments(autoPlay = autoPlay, mediaAsset = mediaAsset, other = liveTvArguments)

        return LiveTvControlsFragment().apply {
            arguments = Bundle()
                .apply {
                    putParcelable(PlaybackControlsArguments::class.java.name, playbackArguments)
                }
        }
    }
}
