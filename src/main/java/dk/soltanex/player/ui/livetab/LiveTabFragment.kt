/*
 * Shows the live tab's Compose screen inside a fragment and ties the injected metadata model to
 * the fragment lifecycle. onCreate registers a fixed live-TV asset once, onResume refreshes the
 * model and onPause disposes it, so each return to the foreground refreshes again. When an asset
 * is opened full screen, the callback looks for an enclosing PlayerFragment and either sends a
 * PlayNext effect to that player or asks the main view model to open its full-screen player.
 */
package dk.soltanex.player.ui.livetab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import dk.soltanex.media.info.EitherMediaAsset
import dk.soltanex.player.PlayerFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import unnamed.AssetMetadata
import unnamed.Event
import unnamed.LiveTabScreen
import unnamed.MainViewModel
import unnamed.PlayerViewModel

class LiveTabFragment : Fragment() {
    private val mainViewModel by inject<MainViewModel>()
    private val liveTabViewModel by inject<AssetMetadata>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, not on every resume, so the listener stays registered
        // across pause and resume cycles.
        liveTabViewModel.addListener(EitherMediaAsset.TorletroMediaAsset.LiveTv("1", false))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A fresh ComposeView is built each time the view is recreated, and it renders the same
        // liveTabViewModel.
        return ComposeView(requireContext()).apply {
            setContent {
                // goToFullScreen checks parentFragment, then that fragment's parent, and so on;
                // with no PlayerFragment ancestor the main view model opens the player, otherwise
                // the asset's id becomes the PlayNext channelId.
                LiveTabScreen(
                    vModel = liveTabViewModel,
                    goToFullScreen = { asset ->
                        // In the player's channel list the channel plays in that player: its
                        // PlayNext effect, which the player hands to FragmentEventHandler.
                        val player = generateSequence(parentFragment) { it.parentFragment }.firstOrNull { it is PlayerFragment }
                        if (player == null) mainViewModel.showFullscreenPlayer(asset)
                        else player.getViewModel<PlayerViewModel<*>>().deviceListState.value = Event(PlayerViewModel.UiEffect.PlayNext(channelId = asset.assetId))
                    }
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        liveTabViewModel.refresh()
    }

    override fun onPause() {
        super.onPause()
        // Paired with refresh in onResume; the model is disposed on every pause and refreshed
        // again on the next resume.
        liveTabViewModel.dispose()
    }
}
