/*
 * Shows the live TV playback controls: the base class inflates the layout, this fragment binds the
 * LiveTvPlayerControlsComponent to it and opens a GuideDialogFragment from a tap, from the launch
 * arguments or when the component's isChannelListOpen turns true. The tap target is enabled only
 * while the stream is live and the arguments allow the channel list. On every resume the arguments
 * decide whether the component is sent GoLive or Restart. A Compose seek bar is fed by copying
 * each PlayerUiState from component.uiStateLiveData into local Compose states.
 */
package dk.soltanex.player.ui

import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import dk.torletro.play.controls.PlaybackControlsFragment
import kotlinx.parcelize.Parcelize
import unnamed.Event
import unnamed.GuideDialogFragment
import unnamed.LiveTvControlsBindingBase
import unnamed.PlayerAction
import unnamed.PlayerSessionEvent
import unnamed.SeekBar
import yiuo.mobile.tv.R

class LiveTvControlsFragment : PlaybackControlsFragment<LiveTvControlsBindingBase, LiveTvPlayerControlsComponent>() {

    val visibilityObserver = Observer<Boolean> { }

    /**
     * Only true opens the guide; false and the initial null do nothing, so each switch to true
     * shows another dialog under the same tag.
     */
    val channelListObserver = Observer<Boolean?> { isOpen ->
        if (isOpen == true) {
            GuideDialogFragment().show(
                childFragmentManager,
                GuideDialogFragment::class.java.name
            )
        }
    }

    override val layoutResId: Int
        get() = R.layout.fragment_livetv_controls

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = super.onCreateView(inflater, container, savedInstanceState)

        // Comes after super.onCreateView, which returns the view that this method hands back.
        binding.bind(component)

        binding.clickTarget.setOnClickListener {
            GuideDialogFragment().show(
                childFragmentManager,
                GuideDialogFragment::class.java.name
            )
        }

        // A non-null savedInstanceState means the view is being recreated, and the child
        // FragmentManager restores any dialog already shown, so the forced open happens only on
        // first creation.
        if (savedInstanceState == null) {
            if (getScreenArguments<LiveTvPlaybackControlsArguments>().forceOpenChannelList) {
                GuideDialogFragment().show(
                    childFragmentManager,
                    GuideDialogFragment::class.java.name
                )
            }
        }

        val arguments = getScreenArguments<LiveTvPlaybackControlsArguments>()
        val isChannelListEnabled = arguments.isChannelListEnabled

        // Tied to viewLifecycleOwner, so the observer is dropped with the view. For example, live
        // with isChannelListEnabled false keeps the target disabled.
        component.isLive.observe(viewLifecycleOwner) { isLive ->
            binding.clickTarget.isEnabled = isLive && isChannelListEnabled
        }
        return view
    }

    override fun onDestroyView() {
        // The listener is removed before the binding is cleared, and super runs last.
        binding.clickTarget.setOnClickListener(null)
        binding.clear()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        val arguments = getScreenArguments<LiveTvPlaybackControlsArguments>()
        val mediaViewModelComponent = component
        // Runs on each resume, not only the first. isStartOver true dispatches GoLive and sets
        // isPlaying to false; false dispatches Restart, posts Ended and sets isPlaying to true.
        if (arguments.isStartOver) {
            mediaViewModelComponent.actionDispatcher.dispatch(PlayerAction.GoLive)
        } else {
            mediaViewModelComponent.actionDispatcher.dispatch(PlayerAction.Restart)
            mediaViewModelComponent.playerEvents.postValue(Event(PlayerSessionEvent.Ended))
        }
        viewModel.isPlaying.value = !arguments.isStartOver
    }

    /**
     * Parcelable so it can be stored in a Bundle and read back by getScreenArguments.
     */
    @Parcelize
    data class LiveTvPlaybackControlsArguments(
        val isStartOver: Boolean,
        val isChannelListEnabled: Boolean,
        val forceOpenChannelList: Boolean
    ) : Parcelable

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Local Compose states. The position states go to SeekBar as state objects, while
        // duration, errorMessage and fastForwardEnabled are read as .value inside the composition,
        // so a change to them recomposes.
        val publishPoint = mutableStateOf(0L)
        val timeBehindLive = mutableStateOf(0L)
        val currentPosition = mutableStateOf(0L)
        val restartPosition = mutableStateOf(0L)
        val duration = mutableStateOf(0L)
        val errorMessage = mutableStateOf("")
        val fastForwardEnabled = mutableStateOf(false)
        val seekbarComposeView = view.findViewById<ComposeView>(R.id.seekBar)

        seekbarComposeView.setContent {
            // The rewind and fast-forward callbacks act only while fastForwardEnabled is true;
            // otherwise a press does nothing.
            SeekBar(
                modifier = Modifier.fillMaxWidth(),
                currentPosition = currentPosition,
                timeBehindLive = timeBehindLive,
                restartPosition = restartPosition,
                publishPoint = publishPoint,
                duration = duration.value,
                errorMessage = errorMessage.value,
                fastForwardEnabled = fastForwardEnabled.value,
                thumbnailBitmap = ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.default_player_thumbnail,
                    context?.theme
                ).let { it as BitmapDrawable }.bitmap,
                context = view.context,
                onRewind = {
                    if (fastForwardEnabled.value) component.showControls()
                },
                onFastForward = {
                    if (fastForwardEnabled.value) component.goLive()
                }
            )
            // observeAsState starts from the LiveData's current value. Each new PlayerUiState is
            // copied into the local states, and its duration is cut to whole seconds.
            val currentAllLiveState = component.uiStateLiveData
            currentAllLiveState.observeAsState(currentAllLiveState.value).value?.let {
                publishPoint.value = it.publishPoint.value
                timeBehindLive.value = it.timeBehindLive.value
                currentPosition.value = it.currentPosition.value
                restartPosition.value = it.restartPosition.value
                duration.value = it.duration.seconds.toLong()
                errorMessage.value = it.errorMessage
                fastForwardEnabled.value = it.fastForwardEnabled
            }
        }
    }

    override fun setUpViews() {
        // The channel-list observer is also bound to viewLifecycleOwner, so the guide opens only
        // while a view exists.
        viewModel.observeVisibility(viewLifecycleOwner, visibilityObserver)
        component.isChannelListOpen.observe(viewLifecycleOwner, channelListObserver)
    }
}
