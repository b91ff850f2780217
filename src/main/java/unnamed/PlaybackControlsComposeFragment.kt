/*
 * Fragment showing playback controls. It binds the component through data binding and draws the
 * seek bar with Compose inside the seekBar ComposeView. Local mutable states feed CountdownSlider
 * and are refreshed from component.seekBarData each time the composition runs. Ending a drag seeks
 * the player. setUpViews ties expanded events and controls state to the view lifecycle.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import dk.torletro.play.controls.PlaybackControlsFragment
import yiuo.mobile.tv.R

/**
 * Playback controls implemented in compose
 */
class PlaybackControlsComposeFragment : PlaybackControlsFragment<BaseViewBinding, PlaybackControlsComponent>() {

    override val layoutResId = R.layout.fragment_default_controls

    /**
     * Observer handed to observeEvents in setUpViews.
     */
    val expandedState = EventObserver<Boolean>(ExpandedHandler(1))

    /**
     * Attaches the component to binding once the superclass has created the view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        binding.setViewModel(component)
        return view
    }

    /**
     * Releases the binding first, then lets the superclass finish the teardown.
     */
    override fun onDestroyView() {
        binding.unbind()
        super.onDestroyView()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        var startDateLabel = mutableStateOf(0L)
        var endDateLabel = mutableStateOf("")
        var maxSeek = mutableStateOf(0L)
        var liveLabel = mutableStateOf(0L)
        var progress = mutableStateOf(0L)
        var duration = mutableStateOf(0L)
        var isDraggable = mutableStateOf(true)

        val chOff = view.findViewById<ComposeView>(R.id.seekBar)


        // The slider receives the date labels and the draggable flag as plain values read here, so
        // changes to them recompose the content; progress, seek, live and duration go in as State
        // objects.
        chOff.setContent {

            CountdownSlider(
                Modifier.fillMaxWidth(1.0f),
                progress = progress,
                maxSeek = maxSeek,
                liveState = liveLabel,
                durationState = duration,
                startDateLabel = startDateLabel.value,
                endDateLabel = endDateLabel.value,
                isPaused = false,
                isSeekBarDraggable = isDraggable.value,
                context = view.context,
                onSeekBarStopDrag = { position -> viewModel.player?.seekTo(position) }
            )


            val dispatcherState = component.seekBarData

            // Starts from the LiveData's current value so the first composition already has data;
            // a null value leaves every state unchanged.
            val seek = dispatcherState.observeAsState(dispatcherState.value).value

            seek?.let {
                duration.value = it.duration.millis
                maxSeek.value = it.maxSeek.millis
                progress.value = it.progress.millis
                liveLabel.value = it.live.millis
                // The start label is stored in seconds, while the other numeric states hold
                // milliseconds.
                startDateLabel.value = it.startDateLabel.seconds.toLong()
                endDateLabel.value = it.endDateLabel
                isDraggable.value = it.isDraggable

            }
        }


    }

    override fun setUpViews() {
        // Expanded events and controls state are both observed with the view's lifecycle.
        viewModel.observeEvents(viewLifecycleOwner, expandedState)
        component.controlsState.observe(viewLifecycleOwner, stateListener)
    }

    /**
     * Created with the fragment, so it already exists when setUpViews passes it on.
     */
    val stateListener = ControlsStateObserver(this)
}
