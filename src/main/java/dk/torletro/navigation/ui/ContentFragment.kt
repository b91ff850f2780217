/*
 * Runs one content page. onCreate reads the parcelled ContentScreenArgs, picks a ContentViewModel
 * by page id and hands it a built Request. The view callbacks then set up the toolbar, the options
 * menu and a RecyclerView whose layout manager and padding depend on mode. Sections from the view
 * model's stateMediator go to a lazily built observer, and filter events open a bottom sheet
 * selector. mode, request and actionBarTitle are set in onCreate and read by later callbacks, so
 * onCreate must run first. Filter index, list state and coordinator state are saved to the bundle
 * and read back in onCreate and onViewStateRestored.
 */
package dk.torletro.navigation.ui

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.github.rubensousa.gravitysnaphelper.OrientationAwareRecyclerView
import com.google.android.material.appbar.AppBarLayout
import dk.soltanex.ui.utilsTypeface.CustomTypefaceSpan
import dk.torletro.content.models.contentrequest.ContentRequest
import dk.torletro.content.models.contentrequest.domain.ParcelableContentRequest
import dk.torletro.content.models.section.Section
import dk.torletro.navigation.ToolbarMenuItem
import dk.torletro.navigation.ui.contentpresenter.row.RowPresenterSelector
import dk.torletro.navigation.ui.contentscreenloader.Request
import dk.torletro.navigation.ui.util.layoutmanagerstate.StateSavingGridLayoutManager
import dk.torletro.navigation.ui.util.layoutmanagerstate.StateSavingLinearLayoutManager
import dk.torletro.tracking.core.PageViewTrackerEvent
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.fragmentScope
import org.koin.androidx.viewmodel.ext.android.getActivityViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import unnamed.BaseFragment
import unnamed.BottomSheetSelectorMenu
import unnamed.ContentCache
import unnamed.ContentEventHandler
import unnamed.ContentItemClickListener
import unnamed.ContentLoader
import unnamed.LoadingListener
import unnamed.ContentPresenterMapper
import unnamed.ContentRefreshConsumer
import unnamed.ContentRowAdapter
import unnamed.ContentRowMapper
import unnamed.ContentScreen
import unnamed.ContentStateRestorer
import unnamed.CoordinatorStateHelper
import unnamed.FilterSelectedListener
import unnamed.FragmentContentBinding
import unnamed.PageArgs
import unnamed.PageTransformer
import unnamed.PreferenceStore
import unnamed.RecyclerStateHelper
import unnamed.ScrollAlphaListener
import unnamed.ThemeResolver
import unnamed.ToolbarNavigationListener
import unnamed.EventListener
import unnamed.UpdateNotifier
import unnamed.UserInfoRepository
import unnamed.buildRequest
import unnamed.dpToPx
import yiuo.mobile.tv.R

class ContentFragment : BaseFragment(), ContentScreen {

    /**
     * Assigned only in onCreate, so reading it or contentViewModel earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: ContentViewModel
    internal val contentViewModel: ContentViewModel get() = viewModel

    private val stateListener = ContentStateRestorer(this)
    @JvmField val coordinatorStateHelper = CoordinatorStateHelper(this)
    private val rendererStateHolder = RecyclerStateHelper(this)

    private lateinit var actionBarTitle: String
    /**
     * Throws IllegalStateException while _binding is null, which is before onCreateView and after
     * onDestroyView; the nullable accessors below return null in that window instead.
     */
    val binding: FragmentContentBinding get() = _binding ?: error("Access outside $this's view lifecycle")
    private var _binding: FragmentContentBinding? = null

    val coordinatorLayout: StateSavingCoordinatorLayout?
        get() = _binding?.coordinatorLayout
    val recyclerView: OrientationAwareRecyclerView?
        get() = _binding?.recyclerView

    /**
     * Accepted values are 0 to 3, and onCreateOptionsMenu throws for any other. Mode 0 gets a
     * linear list with no padding, 1 shows the up button and title, and any other value gets a
     * grid with 4dp side padding.
     */
    private var mode: Int = 0
    private lateinit var request: Request

    private val prefs: PreferenceStore by inject()
    private val rowConfig: ContentPresenterMapper by inject()
    private val rowPresenter: RowPresenterSelector by inject()
    val contentCache: Lazy<ContentCache> = inject()
    /**
     * Nullable, and it is compared with true and false explicitly. A null value therefore sets no
     * dynamic title, because it is not false, and is tracked as a content page, because it is not
     * true.
     */
    private var isRootPage: Boolean? = false
    override val scope: Scope by fragmentScope()

    /**
     * Start and end padding handed to binding.setPadding; both default to zero.
     */
    data class ContentFragmentPresenter(val paddingStart: Int = 0, val paddingEnd: Int = 0)

    private lateinit var theAdapter: ContentRowMapper
    internal val rowMapper: ContentRowMapper get() = theAdapter

    val searchService: Lazy<UserInfoRepository> = inject()
    private val updateNotifier: UpdateNotifier by inject()
    val pageViewTracker: EventListener by inject()

    /**
     * Lazy, so one ContentEventHandler is built on the first observe and reused when the view is
     * recreated.
     */
    private val eventHandler: Observer<Any?> by lazy { ContentEventHandler(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both the arguments bundle and the screen args under the class-name key are required; a
        // missing one throws IllegalStateException.
        val bundle = arguments ?: error("Missing expected arguments")
        val screenArgs: ContentScreenArgs = bundle.getParcelable(ContentScreenArgs::class.java.name)
                ?: error("Arguments bundle does not contain screen arguments, key: " + ContentScreenArgs::class.java.name)
        actionBarTitle = screenArgs.title

        mode = screenArgs.mode

        isRootPage = screenArgs.isRootPage
        // These pages share one view model per page id across the activity
        viewModel = when (screenArgs.pageId) {
            Section.GUID_MOVIES,
            Section.GUID_TV,
            Section.FRONT_PAGE,
            Section.GUID_CHANNELS,
            Section.GUID_MY_PAGE,
            Section.GUID_SERIES,
            Section.GUID_KIDS -> {
                getActivityViewModel<ContentViewModel>(named(screenArgs.pageId))
            }
            else -> {
                // Any other page id gets a fragment-scoped view model under the "default"
                // qualifier, so it is not shared.
                getViewModel<ContentViewModel>(named("default"))
            }
        }
        // The result is null with no saved state and -1 when the key is absent. takeUnless below
        // maps -1 to null, so a saved 2 passes as 2 and a saved -1 becomes no selected filter.
        val save: Int? = savedInstanceState?.getInt(CONST_SELECTED_FILTER_INDEX, -1)
        val prServRequest: ParcelableContentRequest? = screenArgs.contentRequest
        val seviceRequest: ContentRequest? = prServRequest?.toContentRequest()

        request = buildRequest(
                pageId = screenArgs.pageId,
                title = screenArgs.title,
                elementId = screenArgs.elementId,
                request = seviceRequest,
                selectedFilterIndex = save?.takeUnless { it == -1 },
                subSectionId = screenArgs.subSectionId,
                outputContentType = screenArgs.type
        )

        // The request reaches the view model before any view exists, so loading can start while
        // the layout is still being inflated.
        viewModel.updateRequest(request)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Modes 0 and 1 share the TV menu, 2 and 3 the empty one.
        val toolbarMenu = when (mode) {
            0 -> ToolbarMenu.TvToolbarMenu.instance
            1 -> ToolbarMenu.TvToolbarMenu.instance
            2 -> ToolbarMenu.EmptyToolbarMenu.instance
            3 -> ToolbarMenu.EmptyToolbarMenu.instance
            else -> throw IllegalArgumentException("$mode not supported")
        }

        toolbarMenu.items.forEach { toolbarMenuItem ->

            val context = requireContext()
            val title = getString(toolbarMenuItem.title)
            // The font comes from the theme's fontRegular attribute. When it resolves to null the
            // title is left unstyled.
            val typeface = ResourcesCompat.getFont(context, ThemeResolver.resolveAttribute(context, R.attr.fontRegular).resourceId)
            val spannableTitle = SpannableString(title)
            if (typeface != null) {
                // The span covers the whole title, from 0 to its length.
                spannableTitle.setSpan(CustomTypefaceSpan(typeface), 0, spannableTitle.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
            val menuItem = menu.add(Menu.NONE, toolbarMenuItem.id, Menu.NONE, spannableTitle)
            menuItem.setActionView(toolbarMenuItem.layoutRes)
            // An action view replaces the default item view, so its clicks are forwarded by hand
            // to get the same handling as a normal menu tap.
            menuItem.actionView?.setOnClickListener { onOptionsItemSelected(menuItem) }
            menuItem.icon = ContextCompat.getDrawable(requireContext(), toolbarMenuItem.iconRes)

            menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Not attached to the container here; the fragment manager adds the returned root itself.
        _binding = FragmentContentBinding.inflate(inflater, container, false).apply {
            // This allows dataBinding in the layout to observe changes from liveData
            lifecycleOwner = viewLifecycleOwner

            val activity = activity as AppCompatActivity
            val toolbar: Toolbar = toolbar
            activity.setSupportActionBar(toolbar)
            activity.supportActionBar?.apply {
                // The up arrow, home icon and title are shown only in mode 1.
                setDisplayHomeAsUpEnabled(mode == 1)
                setDisplayShowHomeEnabled(mode == 1)
                setDisplayShowTitleEnabled(mode == 1)
            }

            // Makes the host call onCreateOptionsMenu, which fills the toolbar just installed as
            // the action bar.
            setHasOptionsMenu(true)

            setToolbarState(pageArgs)

            // onViewCreated replaces this listener with a ToolbarNavigationListener, since a
            // toolbar holds one navigation listener at a time.
            toolbar.setNavigationOnClickListener {
                findNavController().navigateUp()
            }

            setViewModel(this@ContentFragment.viewModel.stateMediator)
        }
        return binding.root
    }

    override fun onDestroyView() {
        // The list state is kept in the holder before the binding goes away, so a page coming back
        // from the back stack can restore it without a saved bundle.
        rendererStateHolder.state = rendererStateHolder.saveState()
        binding.appBarLayout.removeOnOffsetChangedListener(null as AppBarLayout.OnOffsetChangedListener?)
        // Pairs with addOnStateRestoredListener in onViewCreated, so the listener does not outlive
        // the view.
        rendererStateHolder.removeOnStateRestoredListener(stateListener)
        // Clears the toolbar reference stored in onViewCreated, so prefs does not keep the
        // destroyed view's toolbar.
        prefs.toolbar = null

        // From here on binding throws and the nullable view accessors return null.
        _binding = null
        super.onDestroyView()
    }

    /**
     * Both actions run in the view lifecycle scope, so destroying the view cancels the work. It
     * returns true only for these two ids.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_watch_tv -> {
                viewLifecycleOwner.lifecycleScope.launch(block = ContentFragmentOnActionWatchTVClosure(this))
                true
            }
            R.id.action_tv_guide -> {
                viewLifecycleOwner.lifecycleScope.launch(block = ContentFragmentOnActionTvGuideClosure(this))
                true
            }
            else -> false
        }

    }

    override fun onPause() {
        super.onPause()
        // Stops the current source's loading state when it implements LoadingListener, mirroring
        // onResume.
        viewModel.currentSource
                .run {
                    if (this is LoadingListener) {
                        setLoading(false)
                    }
                }
        // Drops the update subscription added in onResume, so refreshes arrive only while the page
        // is resumed.
        disposables.clear()
    }

    override fun onResume() {
        super.onResume()
        viewModel.currentSource
                .run {
                    if (this is LoadingListener) {
                        setLoading(true)
                    }
                }
        // Each resume adds a new subscription, and the matching onPause clears it.
        disposables.add(updateNotifier.subscribe(ContentRefreshConsumer(this)))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        (viewModel.request as? Request.Filter)?.let {
            outState.putInt(CONST_SELECTED_FILTER_INDEX, it.filterRequests.indexOf(it.selectedFilter))
        }

        // Nothing is written when saveState returns null.
        rendererStateHolder.saveState()?.let {
            outState.putBundle(CONST_RECYCLER_VIEW_STATE, it)
        }
        (coordinatorStateHelper.fragment as ContentFragment)
                .coordinatorLayout
                ?.let {
                    outState.putParcelable(CONST_COORDINATOR_LAYOUT_STATE, it.onSaveInstanceState())
                }

    }

    override fun onStart() {
        super.onStart()
        // Installs this view's toolbar as the support action bar again on every start. Nothing
        // happens if there is no view.
        view?.findViewById<Toolbar>(R.id.toolbar)?.let {
            val activity = activity as AppCompatActivity
            activity.setSupportActionBar(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The app bar starts hidden and the empty view starts shown.
        _binding?.appBarLayout?.visibility = View.GONE
        _binding?.emptyView?.visibility = View.VISIBLE
        _binding?.recyclerView?.isNestedScrollingEnabled = false

        if (isRootPage == false) {
            // A non-root page puts its title on its back stack entry, where the main navigation's
            // title bar reads it; a root page leaves it empty and the bar shows the menu item's.
            findNavController().currentBackStackEntry
                    ?.savedStateHandle
                    ?.set("dynamicTitle", actionBarTitle)
        }

        rendererStateHolder.addOnStateRestoredListener(stateListener)

        binding.setToolbarState(pageArgs)

        binding.toolbar.setNavigationOnClickListener(ToolbarNavigationListener(this))

        _binding?.scrollView?.setOnScrollChangeListener(ScrollAlphaListener(this))

        binding.promoBinding.promoViewPager.setPageTransformer(PageTransformer())

        binding.appBarLayout.addOnOffsetChangedListener(null as AppBarLayout.OnOffsetChangedListener?)

        prefs.toolbar = _binding?.toolbar

        // Three row layouts: a plain row and two grid variants.
        val rows = setOf(
                ContentRowAdapter.ContentPresenterRow(1, R.layout.content_presenter_content_row),
                ContentRowAdapter.ContentPresenterRow(1, R.layout.content_presenter_content_grid_1),
                ContentRowAdapter.ContentPresenterRow(2, R.layout.content_presenter_content_grid_2))
        val renderAdapter = ContentRowAdapter(rows)

        // Stable ids let the RecyclerView match rows across updates.
        renderAdapter.setHasStableIds(true)

        binding.recyclerView.apply {
            adapter = renderAdapter

            itemAnimator = DefaultItemAnimator().apply {
                // With change animations off, an updated row is rebound in place instead of
                // cross-fading.
                supportsChangeAnimations = false
            }
        }

        // Mode 0 uses a linear list, and every other mode uses a grid. The grid's span sizes come
        // from the adapter, sized by the grid's own spanCount.
        binding.recyclerView.layoutManager = if (mode == 0) {
            StateSavingLinearLayoutManager(requireContext(), RecyclerView::class, ViewPager::class)
        } else {
            StateSavingGridLayoutManager(requireContext(), RecyclerView::class).apply {
                spanSizeLookup = renderAdapter.SpanSizeLookup(spanCount)
            }
        }
        // Example: in mode 2, both sides get resources.dpToPx(4f); in mode 0 both are 0.
        binding.setPadding(if (mode == 0) ContentFragmentPresenter(0, 0) else ContentFragmentPresenter(resources.dpToPx(4f), resources.dpToPx(4f)))

        viewLifecycleOwner.lifecycleScope.launch {
            // Observing with viewLifecycleOwner detaches the shared eventHandler when the view is
            // destroyed.
            viewModel.stateMediator.sections.observe(viewLifecycleOwner, eventHandler)
        }

        // Eagerly starts collecting the upstream flow at once, within the view lifecycle scope.
        val filterEvents = viewModel.retryTriggerView.shareIn(viewLifecycleOwner.lifecycleScope, SharingStarted.Eagerly)
        val lifecycleOwner = viewLifecycleOwner
        // Shows the filter selector sheet for filter pages, preselecting the active filter
        val showFilterSelector: suspend (Unit) -> Unit = {
            request.let { request ->
                if (request is Request.Filter) {
                    // The listener is registered before the sheet is shown, so the index the sheet
                    // returns under this key reaches FilterSelectedListener.
                    setFragmentResultListener("REQUEST_KEY_SELECTED_INDEX", FilterSelectedListener(this, request))
                    val filterItems = request.filterRequests.map { it.label }

                    // Yields -1 when no filter id matches, including when contentRequest is null.
                    // Example: with filters A, B, C and the current id matching B it gives 1; with
                    // no match the sheet preselects 0.
                    val selectedItemIndex = request.filterRequests.indexOfFirst { it.id == viewModel.contentRequest?.id }

                    val bottomSheet = BottomSheetSelectorMenu()
                    bottomSheet.arguments = Bundle().apply {
                        putStringArrayList("ITEMS", ArrayList(filterItems))
                        putInt("SELECTED_ITEM_INDEX", if (selectedItemIndex >= 0) selectedItemIndex else 0)
                    }
                    bottomSheet.show(parentFragmentManager, "BOTTOM_SHEET_SELECTOR_MENU_TAG")
                }
            }
        }
        lifecycleOwner.lifecycleScope.launch(
                block = ContentFragmentOnViewCreatedInlinedCollectWithLifecycleClosure(filterEvents, lifecycleOwner, showFilterSelector)
        )

        // Filled from the default display. If the activity is null the metrics stay
        // default-constructed.
        val metrics = DisplayMetrics().also { dipsplayMetrics ->
            activity?.windowManager?.defaultDisplay?.getMetrics(dipsplayMetrics)
        }

        // Assigned only here, so rowMapper throws until onViewCreated has run.
        theAdapter = ContentRowMapper(
                requireContext(),
                pageViewTracker,
                metrics,
                rowConfig,
                rowPresenter,
                mode,
                ContentItemClickListener(this),
                ContentFragmentOnViewCreatedClosure4(this),
                ContentFragmentOnViewCreatedClosure5(this)
        )

        // Root pages are tracked as page views, and all others, including a null flag, as
        // navigations.
        if (isRootPage == true) {
            pageViewTracker.track(PageViewTrackerEvent.PageViewEvent(actionBarTitle, PageViewTrackerEvent.PageType.RootPage))
        } else {
            pageViewTracker.track(PageViewTrackerEvent.PageNavigatingEvent(actionBarTitle, PageViewTrackerEvent.PageType.ContentPage))
        }

    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // A missing bundle sets coordinator state to null. Recycler state is overwritten only when
        // a bundle exists, so the state kept in onDestroyView survives a back-stack return.
        coordinatorStateHelper.state = savedInstanceState?.getParcelable(CONST_COORDINATOR_LAYOUT_STATE)
        if (savedInstanceState != null) {
            rendererStateHolder.state = savedInstanceState.getBundle(CONST_RECYCLER_VIEW_STATE)
        }
    }

    /**
     * Each subclass exposes one shared instance through its companion, and onCreateOptionsMenu
     * selects one by mode.
     */
    sealed class ToolbarMenu(val items: List<ToolbarMenuItem>) {
        class TvToolbarMenu(items: List<ToolbarMenuItem>) : ContentFragment.ToolbarMenu(items) {
            companion object {
                /**
                 * Holds two items: watch TV, then the EPG.
                 */
                val instance = TvToolbarMenu(listOf(ToolbarMenuItem.WATCH_TV, ToolbarMenuItem.EPG))
            }
        }

        class EmptyToolbarMenu(items: List<ToolbarMenuItem>) : ContentFragment.ToolbarMenu(items) {
            companion object {
                val instance = EmptyToolbarMenu(emptyList())
            }
        }
    }

    /**
     * The arguments are read again on every access, and actionBarTitle must already be set by
     * onCreate.
     */
    val pageArgs: PageArgs
        get() {
            val title: String = actionBarTitle
            val bundle = arguments ?: error("Missing expected arguments")
            val screenArgs: ContentScreenArgs = bundle.getParcelable(ContentScreenArgs::class.java.name)
                    ?: error("Arguments bundle does not contain screen arguments, key: " + ContentScreenArgs::class.java.name)
            return PageArgs(title, screenArgs.toolbarType)
        }

    companion object {
        /**
         * These keys are private, so only this class's save and restore methods use them.
         */
        private const val CONST_SELECTED_FILTER_INDEX = "selectedFilterIndex"
        private const val CONST_COORDINATOR_LAYOUT_STATE = "COORDINATOR_LAYOUT_STATE"
        private const val CONST_RECYCLER_VIEW_STATE = "RECYCLER_VIEW_STATE"

        /** The older navigation screen's arguments of a menu entry's page: the page id, its title and its toolbar icon. */
        fun createArguments(entryId: String, showChannels: Boolean, displayType: Int, isAdultContentVisible: Boolean, scrollTo: Int, title: String) = Bundle().apply {
            // position is always 0, and the parameters map to renamed fields: showChannels to
            // enabled, displayType to count, scrollTo to extra. entryId is also stored as
            // NAV_ITEM_ID.
            putParcelable(ContentScreenArgs::class.java.name, ContentScreenArgs(sectionId = entryId, position = 0, enabled = showChannels,
                count = displayType, title = title, extra = scrollTo, flag = isAdultContentVisible))
            putString("NAV_ITEM_ID", entryId)
        }
    }
}
