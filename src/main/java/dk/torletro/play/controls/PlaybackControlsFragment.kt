/*
 * Base fragment that ties a player view model to the fragment lifecycle. onCreate takes a view
 * model from the parent and, only on a fresh start, prepares the media asset through a lazily
 * created PlayerLifecycleDelegate. onStart, onPause and onStop forward to that delegate, passing
 * whether the activity is changing configuration. onCreateView inflates the subclass layout, calls
 * setUpViews and registers the player observer. onResume applies the autoPlay flag once, and only
 * when no saved state was restored. Subclasses supply layoutResId and setUpViews, while onCreate,
 * onStart and onStop are final.
 */
package dk.torletro.play.controls

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue
import org.koin.androidx.scope.fragmentScope
import org.koin.core.scope.Scope
import unnamed.BaseFragment
import androidx.databinding.DataBindingUtil
import unnamed.MediaAsset
import unnamed.PlayerLifecycleDelegate
import unnamed.FlowProvider
import unnamed.TnPlayerViewModel
import unnamed.ScreenBinding

/**
 * Base for player screens; the parent fragment must implement FlowProvider and arguments must hold
 * PlaybackControlsArguments under its class name. C is the type of the player's controls component.
 */
abstract class PlaybackControlsFragment<B : ScreenBinding, C> : BaseFragment() {

    /**
     * Stored in the fragment arguments under this class's name. other carries the arguments
     * specific to one kind of controls. mediaAsset is a raw value, so it is written with
     * Parcel.writeValue.
     */
    @Parcelize
    data class PlaybackControlsArguments(
        val autoPlay: Boolean,
        val mediaAsset: @RawValue MediaAsset,
        val other: Parcelable?,
    ) : Parcelable

    override val scope: Scope by fragmentScope()

    /**
     * Read in onCreateView to inflate the subclass's data-binding layout.
     */
    abstract val layoutResId: Int

    /**
     * Assigned in onCreateView and viewModel in onCreate; reading either earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: B
    lateinit var viewModel: TnPlayerViewModel<*>

    /** The player's controls component, which this screen shows. */
    @Suppress("UNCHECKED_CAST")
    val component: C get() = viewModel.component as C

    /** The arguments of this kind of controls, which the factory gives as [PlaybackControlsArguments.other]. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Parcelable> getScreenArguments(): T = requireArguments()
        .getParcelable<PlaybackControlsArguments>(PlaybackControlsArguments::class.java.name)!!.other as T

    /**
     * Created on the first access to value. That is prepare on a fresh start, or otherwise the
     * first start call.
     */
    private val playerDelegate = lazy {
        PlayerLifecycleDelegate(this)
    }

    /**
     * Cleared on restore and after the first onResume, so autoPlay is applied at most once per
     * instance.
     */
    private var autoPlayPending = true

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A parent that is not a FlowProvider throws here.
        viewModel = (parentFragment as FlowProvider).createFlow()

        // Preparing happens only on a fresh start; a restored fragment skips both prepare and
        // autoplay.
        if (savedInstanceState == null) {
            val bundle = arguments ?: throw IllegalStateException("Missing expected arguments")
            val args = bundle.getParcelable<PlaybackControlsArguments>(PlaybackControlsArguments::class.java.name)
                ?: throw IllegalStateException(
                    "Arguments bundle does not contain screen arguments, key: "
                        .plus(PlaybackControlsArguments::class.java.name)
                )

            playerDelegate.value.prepare(args.mediaAsset, viewModel)
        } else {
            autoPlayPending = false
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        @Suppress("UNCHECKED_CAST")
        binding = (DataBindingUtil.inflate<B>(inflater, layoutResId, container, false, null)).apply {
            setLifecycleOwner(this@PlaybackControlsFragment)
        }
        // Runs after binding is assigned, so subclasses can use binding and component here.
        setUpViews()
        lifecycle.addObserver(viewModel.playerObserver)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Tells the delegate whether the activity is only being recreated for a configuration
        // change.
        playerDelegate.value.pause(requireActivity().isChangingConfigurations, viewModel)
        binding.release()
    }

    final override fun onStop() {
        super.onStop()
        playerDelegate.value.stop(requireActivity().isChangingConfigurations, viewModel)
    }

    override fun onResume() {
        super.onResume()
        // For example, a new fragment resumes and applies args.autoPlay. When it resumes again
        // after being backgrounded, the flag is already false and the arguments are not read.
        if (autoPlayPending) {
            val bundle = arguments ?: throw IllegalStateException("Missing expected arguments")
            val args = bundle.getParcelable<PlaybackControlsArguments>(PlaybackControlsArguments::class.java.name)
                ?: throw IllegalStateException(
                    "Arguments bundle does not contain screen arguments, key: "
                        .plus(PlaybackControlsArguments::class.java.name)
                )
            viewModel.playerObserver.applyAutoPlay(args.autoPlay)
        }
        autoPlayPending = false
    }

    final override fun onStart() {
        super.onStart()
        playerDelegate.value.start(requireActivity().isChangingConfigurations, viewModel)
    }

    abstract fun setUpViews()
}
