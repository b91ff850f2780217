/*
 * Shows a content synopsis screen, backed by a Koin view model and a view built by an injected
 * factory. User intents from the view go to the view model through sendEvent, which produces state
 * that is rendered back into the view and one-shot actions that this fragment carries out:
 * navigation, playback launches, dialogs, a toast and a notification-permission request. The view
 * is built once and reused when the fragment gets a new view, and isNewView records which case
 * happened. onViewCreated starts three collectors tied to the view lifecycle and posts the initial
 * load only for a freshly built view that is not being restored after a configuration change.
 */
package dk.torletro.synopsis

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import dk.soltanex.asset.model.data.StreamableContent
import dk.torletro.tracking.core.PageViewTrackerEvent

import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import unnamed.ActionStartMoreActionsFragmentArgs
import unnamed.ActionStartSynopsisFragment
import unnamed.ActivityResultHandler
import unnamed.ContextUtils
import unnamed.FragmentDialogLauncher
import unnamed.GeoDialogLauncher
import unnamed.MoreActionsResultListener
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import unnamed.PermissionResultHandler
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import unnamed.SeasonSelectorResultListener
import unnamed.PlayerLaunchHandler
import unnamed.SynopsisFragmentArgs
import unnamed.SynopsisView
import unnamed.SynopsisViewFactory
import unnamed.SynopsisViewModel
import unnamed.EventListener
import unnamed.ViewEvent

import yiuo.mobile.tv.R

class SynopsisFragment : Fragment() {
    /**
     * Koin view model delegate, so the instance is retained across configuration changes and keeps
     * its state when the fragment is recreated.
     */
    private val viewModel by viewModel<SynopsisViewModel>()
    /**
     * Injected lazily by Koin on first access. It must be bound in onCreate before onCreateView
     * asks it to create the view.
     */
    private val viewFactory by inject<SynopsisViewFactory>()
    private val streamHandler by inject<PlayerLaunchHandler>()
    private val rentDialog by inject<FragmentDialogLauncher>()
    private val geoDialog by inject<GeoDialogLauncher>()
    private val tracker by inject<EventListener>()

    /**
     * Assigned once, in the first onCreateView, and returned again on later calls. Reading it
     * before that throws UninitializedPropertyAccessException.
     */
    lateinit var synopsisView: SynopsisView
    private val navArgs: SynopsisFragmentArgs by navArgs()
    /**
     * True only when the latest onCreateView built a new view. onViewCreated reads it to decide
     * whether to post the initial load.
     */
    private var isNewView = false

    init {
        // Registered for its callback only; the launcher is not kept.
        registerForActivityResult(StartActivityForResult(), ActivityResultHandler(9, this))
    }

    /**
     * Kept so the reminder action can launch the POST_NOTIFICATIONS request. The result goes to
     * PermissionResultHandler.
     */
    private val permissionRequester = registerForActivityResult(RequestPermission(), PermissionResultHandler(8, this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewFactory.bind(this)
    }

    /**
     * Example: navigating forward and back destroys the view but keeps this fragment, so the
     * second call returns the same root with isNewView false and the screen is not reloaded.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return if (::synopsisView.isInitialized) {
            isNewView = false
            synopsisView.root
        } else {
            isNewView = true
            val createdView = viewFactory.create(requireContext())
            synopsisView = createdView
            createdView.root
        }
    }

    override fun onDestroy() {
        // Tracked before super, on every destroy of the fragment instance, including one caused by
        // a configuration change.
        tracker.track(PageViewTrackerEvent.BackNavigatingEvent)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The flag is written as true only when state is saved for a configuration change, where
        // the view model survives. onViewCreated reads it back to skip the initial load after
        // recreation; super is not called here.
        outState.putBoolean(KEY_IS_SCREEN_ROTATED, activity?.isChangingConfigurations == true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Reapplied each time a view is created, since the window setting is not tied to this
        // fragment.
        activity?.window?.statusBarColor = Color.TRANSPARENT
        // currentBackStackEntry may be null, and then no title is stored.
        findNavController().currentBackStackEntry?.savedStateHandle?.set("dynamicTitle", "Synopsis")

        val stateOwner = viewLifecycleOwner
        // Runs in the view lifecycle's scope, so the collection is cancelled when the view is
        // destroyed and restarted by the next onViewCreated.
        stateOwner.lifecycleScope.launch(
            block = SynopsisFragmentOnViewCreatedInlinedCollectWithLifecycleClosure(viewModel.state, stateOwner) { state ->
                synopsisView.render(state)
            }
        )

        // Each action is handled by type, and unmatched types fall into the empty else. Play and
        // StartOver pass the same arguments except the fifth, which is false for Play and true for
        // StartOver.
        val actions = viewModel.actions
        val actionOwner = viewLifecycleOwner
        actionOwner.lifecycleScope.launch(
            block = SynopsisFragmentOnViewCreatedInlinedCollectWithLifecycleClosure2(actions, actionOwner) { action ->
                when (action) {
                    is SynopsisAction.NavigateUp -> findNavController().navigateUp()
                    is SynopsisAction.NavigateSynopsis -> findNavController().navigate(
                        ActionStartSynopsisFragment(action.assetId, action.assetType)
                            .setSynopsisMode(action.synopsisMode),
                        null
                    )
                    is SynopsisAction.Play -> streamHandler.launch(
                        requireContext(), action.assetId, action.title, action.assetType, false, action.channelId
                    )
                    is SynopsisAction.StartOver -> streamHandler.launch(
                        requireContext(), action.assetId, action.title, action.assetType, true, action.channelId
                    )
                    is SynopsisAction.PlayTrailer -> streamHandler.launchStream(
                        requireContext(), action.assetId, action.title, action.backdrop, action.streamInfo
                    )
                    is SynopsisAction.NavigateExternalLink ->
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(action.link)))

                    is SynopsisAction.NavigateMoreActions -> {
                        val dataModel = action.dataModel
                        // Same pattern as the season selector: the listener is in place before
                        // navigating, so the result under this key reaches the fragment.
                        setFragmentResultListener(
                            "REQUEST_KEY_MORE_ACTIONS",
                            MoreActionsResultListener(this@SynopsisFragment)
                        )
                        findNavController().navigate(
                            ActionStartMoreActionsFragmentArgs(dataModel),
                            null
                        )
                    }
                    is SynopsisAction.NavigateSeasonSelector -> {
                        val dataModel = action.dataModel
                        // The listener is registered before the selector is shown so the chosen
                        // season is delivered back under this request key. Registering again with
                        // the same key replaces the earlier listener.
                        setFragmentResultListener(
                            "REQUEST_KEY_SEASON_SELECTOR",
                            SeasonSelectorResultListener(this@SynopsisFragment)
                        )
                        // The destination receives the data model in a bundle under the key
                        // "dataModel".
                        findNavController().navigate(R.id.action_startSeasonSelector_fragment, bundleOf("dataModel" to dataModel))
                    }
                    is SynopsisAction.Rent -> {
                        val launcher = rentDialog
                        requireContext()
                        // Shown on parentFragmentManager with two fixed strings, whatever the
                        // rented asset is.
                        launcher.show(
                            parentFragmentManager,
                            getString(R.string.SynopsisRentMovieTitle),
                            getString(R.string.SynopsisRentMovieNotSupportedTitle)
                        )
                    }
                    is SynopsisAction.NotStreamable -> {
                        val title: String
                        val subtitle: String
                        // Every branch, including else, assigns both vals once, as Kotlin requires
                        // before they are read. Example: GEO_BLOCKED selects the geo-blocked pair,
                        // and any cause not listed here selects the generic not-streamable pair.
                        when (action.cause) {
                            StreamableContent.GEO_BLOCKED -> {
                                title = getString(R.string.SynopsisGeoBlockedTitle)
                                subtitle = getString(R.string.SynopsisGeoBlockedSubtitle)
                            }
                            StreamableContent.NOT_IN_ARCHIVE -> {
                                title = getString(R.string.SynopsisNotInArchiveTitle)
                                subtitle = getString(R.string.SynopsisNotInArchiveSubtitle)
                            }
                            StreamableContent.REQUIRED_SUBSCRIPTION -> {
                                title = getString(R.string.SynopsisRequiredSubscriptionTitle)
                                subtitle = getString(R.string.SynopsisRequiredSubscriptionSubtitle)
                            }
                            else -> {
                                title = getString(R.string.SynopsisNotStreamableTitle)
                                subtitle = getString(R.string.SynopsisNotStreamableSubtitle)
                            }
                        }
                        val launcher = geoDialog
                        // Requires the host context to be an Activity.
                        context as Activity
                        launcher.show(parentFragmentManager, title, subtitle)
                    }
                    is SynopsisAction.ContextAction.Basic -> {
                        requireContext()
                    }
                    is SynopsisAction.ContextAction.WithText ->
                        ContextUtils.openText(requireContext(), action.text)

                    is SynopsisAction.ReminderCreated -> {
                        // From Android 13 (TIRAMISU), posting notifications needs a runtime
                        // permission, so the request is launched instead of the toast. Older
                        // versions just show the toast.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            // The request is launched only while the fragment is attached to an
                            // activity.
                            if (activity != null) {
                                permissionRequester.launch("android.permission.POST_NOTIFICATIONS")
                            }
                        } else {
                            Toast.makeText(context, R.string.SynopsisReminderCreatedTitle, Toast.LENGTH_LONG).show()
                        }
                    }
                    else -> {}
                }
            }
        )

        // Every intent the view emits is forwarded unchanged to the view model, which closes the
        // loop back to state and actions.
        val intents = synopsisView.intents()
        val intentOwner = viewLifecycleOwner
        intentOwner.lifecycleScope.launch(
            block = SynopsisFragmentOnViewCreatedInlinedCollectWithLifecycleClosure3(intents, intentOwner) { event ->
                viewModel.sendEvent(event)
            }
        )

        // Example: on first open, isNewView is true and savedInstanceState is null, so the check
        // is null != true and the screen loads. After a rotation the flag reads true, so it is
        // skipped and the retained view model keeps its state. Returning from the back stack gives
        // isNewView false, so it is also skipped.
        val initialLoadAction =
            navArgs
                .takeIf { isNewView && savedInstanceState?.getBoolean(KEY_IS_SCREEN_ROTATED, false) != true }
                ?.let {
                    SynopsisAction.LoadViewState(
                        assetId = it.assetId,
                        assetType = it.assetType,
                        synopsisMode = it.synopsisMode,
                    )
                }

        // Posted rather than sent directly, so the load reaches the view model only once the view
        // lifecycle is started.
        initialLoadAction?.let { postWhenStarted(SynopsisIntent.Load(it)) }
    }

    /**
     * Must be called while a view exists, since viewLifecycleOwner throws otherwise.
     * launchWhenStarted suspends the send until the view lifecycle is at least STARTED, and it is
     * cancelled if the view is destroyed first.
     */
    fun postWhenStarted(event: ViewEvent) {
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.sendEvent(event)
        }
    }

    companion object {
        /**
         * Bundle key written in onSaveInstanceState and read back in onViewCreated.
         */
        private const val KEY_IS_SCREEN_ROTATED = "KEY_IS_SCREEN_ROTATED"
    }
}
