/*
 * Shows the startup check screen: it inflates the layout and binds its views by hand, sets the
 * logo's width to a third of one screen side, and wires up the retry button. The view model and
 * other dependencies come from Koin. onCreateView must succeed before onViewCreated, which
 * dereferences both bindings with !!. The view model's preCheckState and preCheckResult are
 * observed against the view's lifecycle owner.
 */
package dk.torletro.startup.ui

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import dk.soltanex.router.StartupScreenFactory
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.DisplayUtils
import unnamed.EventObserver
import unnamed.ExitController
import unnamed.RetryClickListener
import unnamed.RetryViewBinding
import unnamed.StartupCheckFragmentBinding
import unnamed.StartupCheckObserver
import unnamed.StartupResultHandler
import yiuo.mobile.tv.R

class StartupCheckFragment : Fragment() {
    internal val viewModel: StartupCheckViewModel by viewModel()
    internal val startupScreenFactory: StartupScreenFactory by inject()
    private val exitViewModel: ExitController by inject()
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists.
     */
    var binding: StartupCheckFragmentBinding? = null
    var retryBinding: RetryViewBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.startup_check_fragment, container, false)
        // Id of the first view that could not be found, reported in the exception below
        var missingId = R.id.loadingView
        // Each lookup runs only when the previous one succeeded, and missingId moves forward just
        // before it, so if offlineView alone is absent the exception names offlineView.
        val loadingView = ViewBindings.findChildViewById<ImageView>(rootView, R.id.loadingView) as ImageView?
        if (loadingView != null) {
            missingId = R.id.logoView
            val logoView = ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.logoView) as AppCompatImageView?
            if (logoView != null) {
                missingId = R.id.offlineView
                val offlineView = ViewBindings.findChildViewById<FrameLayout>(rootView, R.id.offlineView) as FrameLayout?
                if (offlineView != null) {
                    // The layout's root is expected to be a ConstraintLayout; any other type makes
                    // this cast throw.
                    val root = rootView as ConstraintLayout
                    binding = StartupCheckFragmentBinding(root, loadingView, logoView, offlineView)
                    // The retry views are bound from the same root, so both bindings refer to one
                    // view tree.
                    retryBinding = RetryViewBinding.bind(root)
                    return root
                }
            }
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = view.context

        // Logo takes a third of the screen's width in portrait, of its height otherwise
        binding!!.apply {
            // The cast requires the logo's parent to supply ConstraintLayout params, and the
            // changed params are assigned back so that the new width takes effect.
            logoView.layoutParams = (logoView.layoutParams as ConstraintLayout.LayoutParams).apply {
                val screenBounds = DisplayUtils.screenBounds(context)
                // For example, a screen 1080 wide in portrait
                // gives a logo (int)(1080 * 0.33) = 356 wide.
                width = ((if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) screenBounds.width() else screenBounds.height()) * 0.33).toInt()
            }
        }

        retryBinding!!.retryButton.setOnClickListener(RetryClickListener(this))
        viewModel.preCheckState
            .observe(viewLifecycleOwner, StartupCheckObserver(1, this))
        viewModel.preCheckResult
            .observe(viewLifecycleOwner, EventObserver(StartupResultHandler(6, this)))
    }
}
