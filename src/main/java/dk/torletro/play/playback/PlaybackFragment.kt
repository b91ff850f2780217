/*
 * Shows the parent's player in a PlayerView without a controller: the player is attached whenever
 * the stream URL emits and detached when the view is destroyed.
 */
package dk.torletro.play.playback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.media3.ui.PlayerView
import unnamed.FlowProvider

/**
 * The player's playback view, which FragmentEventHandler places in the player screen's
 * playerContainer: the stream of the parent's player view model, without media3's controller
 * (the controls sit in controlsContainer).
 */
class PlaybackFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        PlayerView(inflater.context).apply { useController = false }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The parent fragment must implement FlowProvider, or this cast throws.
        val viewModel = (parentFragment as FlowProvider).createFlow()
        // The URL value itself is unused; each emission only reassigns the player.
        viewModel.streamUrl.observe(viewLifecycleOwner) { (view as PlayerView).player = viewModel.player }
    }

    override fun onDestroyView() {
        (view as? PlayerView)?.player = null
        super.onDestroyView()
    }
}
