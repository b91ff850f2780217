package dk.torletro.play.controls

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue
import unnamed.BaseFragment
import androidx.databinding.DataBindingUtil as BindingUtils
import unnamed.FlowProvider
import unnamed.MediaAsset
import unnamed.PlayerControlsState
import unnamed.PlayerLifecycleDelegate
import unnamed.PlayerViewModel
import unnamed.ScreenBinding

/**
 * Base for player screens; the parent fragment must implement FlowProvider and arguments must hold
 * PlaybackControlsArguments under its class name.
 */
abstract class PlaybackControlsFragment<B : ScreenBinding, C : PlayerControlsState> : BaseFragment() {

    @Parcelize
    data class PlaybackControlsArguments(
        val autoPlay: Boolean,
        val mediaAsset: @RawValue MediaAsset,
        val other: Parcelable?,
    ) : Parcelable

    abstract val layoutResId: Int

    lateinit var binding: B
    lateinit var viewModel: PlayerViewModel<C>

    private val playerDelegate = lazy {
        PlayerLifecycleDelegate(this)
    }

    private var autoPlayPending = true

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A parent that is not a FlowProvider throws here, and the cast to PlayerViewModel<C> is
        // unchecked.
        @Suppress("UNCHECKED_CAST")
        viewModel = (parentFragment as FlowProvider).createFlow() as PlayerViewModel<C>

        // The player is prepared only on first creation; after recreation it is not prepared again
        // and autoplay is skipped.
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

    /**
     * binding must be assigned before setUpViews, which subclasses use to reach it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        @Suppress("UNCHECKED_CAST")
        binding = (BindingUtils.inflate<B>(inflater, layoutResId, container, false, null)).apply {
            setLifecycleOwner(this@PlaybackControlsFragment)
        }
        setUpViews()
        lifecycle.addObserver(viewModel.playerObserver)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // The configuration-change flag lets the delegate tell rotation apart from leaving the
        // screen.
        playerDelegate.value.pause(requireActivity().isChangingConfigurations, viewModel)
        // The binding is released on every pause, so it must be usable again after resume.
        binding.release()
    }

    final override fun onStop() {
        super.onStop()
        playerDelegate.value.stop(requireActivity().isChangingConfigurations, viewModel)
    }

    final override fun onResume() {
        super.onResume()
        // Autoplay is applied at most once, on the first resume after a fresh creation; the flag
        // is cleared either way.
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
