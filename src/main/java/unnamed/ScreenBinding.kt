/*
 * Base types for the player controls' data bindings. Each screen's binding holds its views as
 * public fields, and the live TV and playback bindings add a component or view model set through
 * an abstract setter. LiveTvPlayerControlsBindingBase passes its layout's views to the live TV
 * base under the base's names and keeps them again under its own names, so both names refer to the
 * same view. ClickBindingAdapter sets a view's click listener and enabled state together.
 */
package unnamed

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.compose.ui.platform.ComposeView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import dk.soltanex.player.ui.LiveTvPlayerControlsComponent

/** The binding of a player controls' screen. */
abstract class ScreenBinding(bindingComponent: DataBindingComponent?, root: View, localFieldCount: Int) :
    ViewDataBinding(bindingComponent, root, localFieldCount) {

    /** Writes what is pending to the views now, so that a paused screen shows its last state. */
    fun release() {
        // executePendingBindings runs the pending binding work at once, on the calling thread,
        // which must be the main thread.
        executePendingBindings()
    }
}

/** The live TV controls' binding (layout fragment_livetv_controls): its views and its component. */
abstract class LiveTvControlsBindingBase(
    bindingComponent: DataBindingComponent?,
    root: View,
    localFieldCount: Int,
    @JvmField val channelListButton: ImageView,
    @JvmField val nextItemButton: ImageView,
    @JvmField val notPlayingIcon: ImageView,
    @JvmField val buttonStartOver: ImageView,
    @JvmField val restartButton: ImageView,
    @JvmField val clickTarget: LinearLayout,
    @JvmField val controlsButton: FrameLayout,
    @JvmField val middleContainer: FrameLayout,
    @JvmField val goLiveButton: FrameLayout,
    @JvmField val seekBar: ComposeView,
) : ScreenBinding(bindingComponent, root, localFieldCount) {

    @JvmField
    var component: LiveTvPlayerControlsComponent? = null

    abstract fun setComponent(liveTvPlayerControlsComponent: LiveTvPlayerControlsComponent?)

    /**
     * Only forwards to the abstract setter, so the subclass's setter decides what binding a
     * component does.
     */
    fun bind(component: LiveTvPlayerControlsComponent) = setComponent(component)

    /** Drops the component and stops observing its values. */
    fun clear() {
        // The component is set to null before unbind, so the setter runs while the binding still
        // observes; unbind then removes the binding's listeners from the observables without
        // clearing the views.
        setComponent(null)
        unbind()
    }
}

/** Binding adapters of the controls' layouts. */
object ClickBindingAdapter {
    /** The view takes clicks only while [enabled]. */
    @JvmStatic
    fun setOnClickAndEnabled(view: View, listener: View.OnClickListener?, enabled: Boolean) {
        // A null listener removes the click action, and a disabled view ignores clicks even when
        // it has a listener.
        view.setOnClickListener(listener)
        view.isEnabled = enabled
    }
}

/** The playback controls' binding (layout fragment_default_controls): its views and its view model. */
abstract class BaseViewBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    @JvmField val bottomNav: View,
    @JvmField val firstImage: ImageView,
    @JvmField val fourthImage: ImageView,
    @JvmField val secondImage: ImageView,
    @JvmField val thirdImage: ImageView,
    @JvmField val playPauseContainer: FrameLayout,
    @JvmField val composeView: ComposeView,
) : ScreenBinding(bindingComponent, root, 4) {

    /**
     * This binding fixes its count of observed local fields at four in its base constructor call,
     * while the live TV bindings take the count from their caller.
     */
    @JvmField
    var viewModel: PlaybackControlsComponent? = null

    abstract fun setViewModel(viewModel: PlaybackControlsComponent?)
}

/**
 * The live TV controls' binding of the sw600dp-land layout: the same views as
 * [LiveTvControlsBindingBase], under that layout's names.
 */
abstract class LiveTvPlayerControlsBindingBase(
    bindingComponent: DataBindingComponent?,
    root: View,
    localFieldCount: Int,
    channelListButton: ImageView,
    nextItemButton: ImageView,
    adContainer: ImageView,
    recordingContainer: ImageView,
    restartButton: ImageView,
    controlsRow: LinearLayout,
    controlsButton: FrameLayout,
    secondaryContainer: FrameLayout,
    goLiveButton: FrameLayout,
    composeView: ComposeView,
) : LiveTvControlsBindingBase(
    bindingComponent, root, localFieldCount, channelListButton, nextItemButton, adContainer, recordingContainer,
    restartButton, controlsRow, controlsButton, secondaryContainer, goLiveButton, composeView
) {
    /**
     * The sw600dp-land names refer to base fields: adContainer is the same view as notPlayingIcon,
     * recordingContainer as buttonStartOver, controlsRow as clickTarget, secondaryContainer as
     * middleContainer and composeView as seekBar.
     */
    @JvmField val adContainer: ImageView = adContainer
    @JvmField val recordingContainer: ImageView = recordingContainer
    @JvmField val controlsRow: LinearLayout = controlsRow
    @JvmField val secondaryContainer: FrameLayout = secondaryContainer
    @JvmField val composeView: ComposeView = composeView
}
