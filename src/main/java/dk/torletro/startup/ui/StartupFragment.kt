/*
 * Hosts the startup screen: it builds the view bindings by hand, reads the required start
 * arguments, sizes the splash logo and connects the view model's LiveData to the UI. onCreateView
 * must run before onViewCreated, newAnimationState and showOffline, since each of them
 * dereferences binding with !!, and onDestroyView clears binding again. A ConnectionError state
 * switches to the offline panel, and view model events go to StartupEventConsumer. The support
 * button passes the hosting activity to the injected router.
 */
package dk.torletro.startup.ui

import android.content.res.Configuration
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.transition.TransitionManager
import dk.soltanex.router.StartupScreenFactory.StartScreenArgs
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.ActivityMessageSink
import unnamed.AnimationState
import unnamed.NetworkMonitor
import unnamed.EventReporter
import unnamed.FragmentStartupBinding
import unnamed.FragmentStartupInnerBinding
import unnamed.ConnectivityChecker
import unnamed.SplashNotifier
import unnamed.StartupState
import unnamed.UserInfoRepository
import unnamed.DisplayUtils
import unnamed.setVisible
import yiuo.mobile.tv.R

class StartupFragment : Fragment() {
    private val startupRouter: ActivityMessageSink by inject()
    private val userInfoProvider: UserInfoRepository by inject()
    private val connectionStore: NetworkMonitor by inject()
    private val configProvider: ConnectivityChecker by inject()
    private val viewModel: StartupViewModel by viewModel<StartupViewModel>()
    private var binding: FragmentStartupBinding? = null
    private var innerBinding: FragmentStartupInnerBinding? = null
    lateinit var args: StartScreenArgs
    internal val userInfoRepository: UserInfoRepository by inject()
    internal val analytics: EventReporter by inject()

    init {
        // The enter transition is held back from construction until onViewCreated has sized the
        // logo.
        postponeEnterTransition()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.startup_fragment, container, false)
        // Each required view is looked up by ID, and a missing one fails at once with a
        // NullPointerException that names the resource.
        val offlineView = view.findViewById<FrameLayout>(R.id.offlineView)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.getResources().getResourceName(R.id.offlineView)
                )
            )
        val progressView = view.findViewById<ProgressBar>(R.id.progressView)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.getResources().getResourceName(R.id.progressView)
                )
            )
        val splashAnimationView = view.findViewById<AppCompatImageView>(R.id.splashAnimationView)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.getResources().getResourceName(
                        R.id.splashAnimationView
                    )
                )
            )
        // The cast assumes the layout root is a ConstraintLayout; any other root throws
        // ClassCastException here.
        val constraintLayout = view as ConstraintLayout
        binding = FragmentStartupBinding(constraintLayout, offlineView, progressView, splashAnimationView);
        // Both bindings wrap the same root view, so they refer to one view tree.
        innerBinding = FragmentStartupInnerBinding.bind(constraintLayout);
        return constraintLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        // A missing bundle and a bundle without the StartScreenArgs entry both throw
        // IllegalStateException, so the screen cannot start without its arguments.
        checkNotNull(arguments) { "Missing expected arguments" }
        args = arguments!!.getParcelable<Parcelable?>(StartScreenArgs::class.java.name) as StartScreenArgs?
            ?: error(
                "Arguments bundle does not contain screen arguments, key: ".plus(
                    StartScreenArgs::class.java
                        .getName()
                )
            )

        innerBinding!!.callSupportBtn.setOnClickListener {
            startupRouter.show(
                requireActivity(),
                ""
            )
        }
        // Observing with an empty body keeps the startup LiveData active for the view's lifetime;
        // its values are not used.
        viewModel.startup.observe(getViewLifecycleOwner()) {}
        // A connection error shows the offline panel.
        viewModel.state.observe(getViewLifecycleOwner()) {
            if (it == StartupState.ConnectionError) showOffline()
        }
        val context = view.context
        val params =
            binding.imageView.getLayoutParams() as ConstraintLayout.LayoutParams

        val screenSize = DisplayUtils.screenBounds(context!!)
        // The logo takes 0.33 of the screen width in portrait and 0.33 of the screen height
        // otherwise; for a 1080 by 1920 portrait screen that is 1080 * 0.33 = 356.4, truncated to
        // 356 pixels.
        val proportionWidth: Double = 0.33
        val isPortrait = context.getResources()
            .getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT
        val targetWidth =
            (if (isPortrait) screenSize.width() else screenSize.height()) * proportionWidth
        params.width = targetWidth.toInt()

        binding.imageView.setLayoutParams(params)

        val splashAnimationWidth =
            getResources().getDimensionPixelSize(R.dimen.splash_animation_logo_width)

        // StartupEventConsumer receives this fragment and the splash logo width read from
        // resources.
        viewModel.events.observe(getViewLifecycleOwner(),
            StartupEventConsumer(this, splashAnimationWidth)
        )
        // Called last, once the logo is sized and all observers are attached.
        SplashNotifier.notifyReady(this)
    }

    /**
     * Wraps the logo view and the given index in a Frame; it needs a live view, because binding is
     * null outside the onCreateView to onDestroyView window.
     */
    fun newAnimationState(index: Int): Frame {
        val params = binding!!
        val imageView = params.imageView
        // Fails with an uninitialized property error when the arguments were never read
        args
        return Frame(index, imageView)
    }

    fun showOffline() {
        val binding = binding!!
        // Nothing changes when the fragment has no view; otherwise the swap from progress and logo
        // to the offline panel is animated with the default transition.
        val root = getView()
        if (root != null) {
            TransitionManager.beginDelayedTransition(root as ViewGroup, null)
            binding.progressView.setVisible(false)
            binding.imageView.setVisible(false)
            binding.offlineView.setVisible(true)
        }
    }

    /** Which start the startup screen runs: the plain one, or the one after a login. */
    enum class Views { Startup, Login }

    /**
     * Carries a frame index and the logo view as an AnimationState.
     */
    class Frame(
        val index: Int,
        val imageView: AppCompatImageView
    ) : AnimationState

}
