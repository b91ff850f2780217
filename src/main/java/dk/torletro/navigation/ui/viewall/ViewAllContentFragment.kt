/*
 * Shows a paged grid of content cards for a content request that arrives in the fragment
 * arguments, under a toolbar with a title and an item count. onCreate reads the arguments and
 * tracks a page view. onCreateView sets up the toolbar, the grid and swipe-to-refresh, which
 * follows the paging adapter's load state. onViewCreated subscribes to the view model's load
 * stream and feeds each PagingData into the adapter. Card clicks go through the click use case,
 * which returns either a navigation destination or an activity intent.
 */
package dk.torletro.navigation.ui.viewall

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import dk.torletro.base.utils.network.NetworkState
import dk.torletro.content.models.contentrequest.domain.ParcelableContentRequest
import dk.torletro.content.models.section.client.network.ContentSectionTemplateMapperTorleTro
import dk.torletro.navigation.MainNavigationFragment
import dk.torletro.navigation.ui.ContentScreenArgs
import dk.torletro.tracking.core.PageViewTrackerEvent
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.flow.collectLatest
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import unnamed.CardDimensions
import unnamed.ComposeNodeUpdater
import unnamed.Content
import unnamed.ContentCardAdapter
import unnamed.ContentClickEvent
import unnamed.ContentClickUseCase
import unnamed.ContentPagedViewModel
import unnamed.ContentRouting
import unnamed.ContentPresenter
import unnamed.PitchedSpanSizeLookup
import unnamed.EventListener
import unnamed.ViewAllContentFragmentBinding
import unnamed.ViewAllContentScreenRenderModel

class ViewAllContentFragment : Fragment() {
    private lateinit var binding: ViewAllContentFragmentBinding
    private lateinit var actionBarTitle: String
    private lateinit var contentRequest: ParcelableContentRequest

    private val templateMapper = ContentSectionTemplateMapperTorleTro()
    /**
     * The view model is created lazily with contentRequest as its parameter, so it must not be
     * touched before onCreate assigns that lateinit field, or the access throws.
     */
    private val viewModel: ContentPagedViewModel<Content> by viewModel(named("view_all")) {
        parametersOf(contentRequest)
    }
    private val pagingAdapter: PagingDataAdapter<ContentPresenter, ContentCardAdapter.ViewHolder> by lazy { ContentCardAdapter() }
    /**
     * The concat adapter is built once per fragment and reused when the view is recreated, always
     * wrapping the same paging adapter.
     */
    private val concatAdapterLazy: Lazy<ConcatAdapter> = lazy { ConcatAdapter(pagingAdapter) }

    private val disposables = CompositeDisposable()

    private val clickUseCase: ContentClickUseCase by inject()
    private val tracker: EventListener by inject()

    private val dimensions: CardDimensions.DimensionPackage by lazy { CardDimensions.DimensionPackage(requireContext()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing arguments or screen args fail fast with IllegalStateException, and a null
        // request makes requireNotNull throw IllegalArgumentException.
        val bundle = arguments ?: throw IllegalStateException("Missing expected arguments")
        val screenArgs = checkNotNull(bundle.getParcelable<ContentScreenArgs>(ContentScreenArgs::class.java.name)) {
            "Arguments bundle does not contain screen arguments, key: ${ContentScreenArgs::class.java.name}"
        }
        actionBarTitle = screenArgs.title
        contentRequest = requireNotNull(screenArgs.request)

        tracker.track(PageViewTrackerEvent.PageNavigatingEvent(actionBarTitle, PageViewTrackerEvent.PageType.ContentPage))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = ViewAllContentFragmentBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner

        val appCompatActivity = activity as AppCompatActivity
        appCompatActivity.setSupportActionBar(binding.toolbar)
        appCompatActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The arguments are read again only for the count; the title comes from the field set in
        // onCreate.
        val bundle = arguments ?: throw IllegalStateException("Missing expected arguments")
        val screenArgs = checkNotNull(bundle.getParcelable<ContentScreenArgs>(ContentScreenArgs::class.java.name)) {
            "Arguments bundle does not contain screen arguments, key: ${ContentScreenArgs::class.java.name}"
        }
        binding.title = ViewAllContentScreenRenderModel(actionBarTitle, screenArgs.count)

        binding.toolbar.setNavigationOnClickListener {
            findNavController().popBackStack()
        }

        val concatAdapter = concatAdapterLazy.value
        binding.recyclerView.apply {
            adapter = concatAdapter
            // With no item animator, items swap without change animations when new paging data
            // replaces them.
            itemAnimator = null
            val fragmentContext = requireContext()
            // The span of each card is decided by the lookup
            layoutManager = GridLayoutManager(
                requireContext(),
                120
            ).apply {
                spanSizeLookup = PitchedSpanSizeLookup(fragmentContext, this@ViewAllContentFragment)
            }
        }

        binding.swipeRefresh.setOnRefreshListener { pagingAdapter.refresh() }
        // Only a refresh in the Loading state shows the spinner, so the initial load and
        // pull-to-refresh show it, while appends do not.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            pagingAdapter.loadStateFlow.collectLatest {
                binding.swipeRefresh.isRefreshing = it.refresh is LoadState.Loading
            }
        }

        // The field is assigned only after setup, and onViewCreated and onDestroyView both rely on
        // it being set.
        this.binding = binding

        // The insets listener is attached only on API levels from VANILLA_ICE_CREAM upward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(binding.container, ComposeNodeUpdater())
        }

        return this.binding.root
    }

    override fun onDestroyView() {
        binding.unbind()
        // clear ends the load subscription but keeps the composite usable, so a recreated view can
        // add a new one.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Publishes the title under the key "dynamicTitle" in the current back stack entry's saved
        // state.
        findNavController().currentBackStackEntry?.savedStateHandle?.set("dynamicTitle", actionBarTitle)

        // If any fragment in the activity's manager is a MainNavigationFragment, this toolbar is
        // hidden.
        activity?.supportFragmentManager?.fragments?.forEach {
            if (it is MainNavigationFragment)
                binding.toolbar?.visibility = View.GONE
        }

        // Submitting empty data first clears the list before the new stream delivers its first
        // page.
        pagingAdapter.submitData(lifecycle, PagingData.empty())
        disposables.add(
            viewModel.load(dimensions, ::onCardClicked)
                .subscribe { pagingAdapter.submitData(lifecycle, it) }
        )

        // Each CONNECTED state retries failed page loads; every other state is ignored.
        viewModel.networkState.observe(viewLifecycleOwner) { state ->
            when (state) {
                NetworkState.CONNECTED -> pagingAdapter.retry()
                else -> Unit
            }
        }
    }

    private fun onCardClicked(content: Content) {
        // A Navigate result goes through this fragment's nav controller, and a StartActivity
        // result starts its intent from this fragment's context.
        when (val result = clickUseCase.invoke(ContentClickEvent.Card(requireContext(), content))) {
            is ContentRouting.Result.Navigate -> findNavController().navigate(result.destination)
            is ContentRouting.Result.StartActivity -> requireContext().startActivity(result.intent)
        }
    }
}
