/*
 * Builds the fallback controls view model with a store that reads the playback info from the
 * fragment's arguments, then turns its commands into player actions: play or resume switches
 * autoplay on, and refresh seeks to the default position. Registering the view model as a
 * lifecycle observer is what lets it react to the fragment's lifecycle.
 */
package unnamed

import androidx.lifecycle.ViewModelProvider
import dk.torletro.fallback.controls.FallbackControlsViewModel
import dk.torletro.fallback.media.info.FallbackMediaAsset
import dk.torletro.mediaplayer.playerinfo.CommonPlaybackInfo
import dk.torletro.mediaplayer.playerinfo.MediaType
import dk.torletro.play.PlaybackInfoStore
import dk.torletro.play.controls.PlaybackControlsFragment
import yiuo.mobile.tv.R

/**
 * The fallback player's controls: none to tap. Their view model ([FallbackControlsViewModel]) starts
 * the fallback channel's stream when they are set up and takes it to the live edge on each resume.
 */
class FallbackPlaybackControlsFragment : PlaybackControlsFragment<FragmentControlsFallbackBinding, BaseComponent>() {

    override val layoutResId: Int
        get() = R.layout.fragment_controls_fallback

    /** The playback info of the fallback channel that the controls are given. */
    private val infoStore = object : PlaybackInfoStore {
        // Reads the arguments again on every call. It returns null when they hold no
        // PlaybackControlsArguments or when its asset is not a FallbackMediaAsset, and
        // requireArguments throws if the fragment was given no arguments.
        override fun get(): CommonPlaybackInfo? {
            val asset = requireArguments().getParcelable<PlaybackControlsArguments>(PlaybackControlsArguments::class.java.name)
                ?.mediaAsset as? FallbackMediaAsset ?: return null
            return CommonPlaybackInfo(asset.streamURL, MediaType.LIVE_TV, asset.token, asset.vuid, asset.drmServerUrl,
                asset.drmServerType, assetId = asset.assetId, assetName = asset.channelName, channelName = asset.channelName)
        }
    }

    override fun setUpViews() {
        val controls = ViewModelProvider(this, FallbackControlsViewModel.Factory(infoStore))[FallbackControlsViewModel::class.java]
        controls.commands.observe(this) { event ->
            when (event.take()?.action) {
                is PlaybackAction.Play, PlaybackAction.Resume -> viewModel.playerObserver.applyAutoPlay(true)
                PlaybackAction.Refresh -> viewModel.player?.seekToDefaultPosition()
                // A null from take() or a null action lands here and is ignored.
                null -> Unit
            }
        }
        lifecycle.addObserver(controls)
    }
}
