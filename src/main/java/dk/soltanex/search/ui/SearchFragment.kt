/*
 * Runs the search screen. Typed text has its leading spaces removed, is kept in lastQuery and is
 * pushed into the view model's queryInput, and onStateChanged draws each SearchUiState the view
 * model emits. While the input is empty, a FooterAdapter list shows the search history. Otherwise
 * the results list shows SearchListAdapter rows, and the footer list carries the retry state or an
 * info message. Clicking a result saves the query through search() and opens the item through
 * ContentCache; live, archive and upcoming items first fetch their EPG program. The observer that
 * scrolls results to the top is registered only between onResume and onPause, and it relies on
 * searchAdapter, which onViewCreated sets up.
 */
package dk.soltanex.search.ui

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.CallbackCompletableObserver
import io.reactivex.schedulers.Schedulers
import androidx.core.content.ContextCompat
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named
import androidx.navigation.fragment.findNavController
import dk.soltanex.epg.models.TvProgram as EpgProgram
import dk.soltanex.search.domain.SearchItem
import dk.torletro.content.models.movie.Movie
import dk.torletro.content.models.program.ChannelInfo
import dk.torletro.content.models.program.TvProgram
import dk.torletro.content.models.tvshow.TvShow
import unnamed.ContentCache
import unnamed.ContentCommand
import unnamed.ContentItem
import unnamed.ContentResult
import unnamed.EpgApi
import unnamed.NavigationHelper
import unnamed.AppLogger
import unnamed.EndOfContentDecoration
import unnamed.FooterAdapter
import unnamed.FragmentSearchBinding
import unnamed.SearchFocusListener
import unnamed.StickyHeaderDecoration
import unnamed.hideKeyboard
import unnamed.SearchUiState
import yiuo.mobile.tv.R

/**
 * Search page with search input, search history and search results.
 */
internal class SearchFragment : Fragment() {

	//region DECLARATIONS -----------------------------------------------------------------------------------------------------------------------------------------
	@JvmField
	internal var binding: FragmentSearchBinding? = null
	private val viewModel: SearchViewModel by viewModel()
	private val contentCache: ContentCache by inject()
	private val epgApi: EpgApi by inject(named("epg-remote-client"))
	private lateinit var searchAdapter: SearchListAdapter
	/**
	 * Input text without leading spaces. When it is empty the history is shown; it is also
	 * restored into the input on resume.
	 */
	private var lastQuery: String = ""
	private var footerAdapter: FooterAdapter? = null
	/**
	 * Scrolls the results back to the first row whenever rows are inserted or removed, so a new
	 * result set starts at its top.
	 */
	private val adapterDataObserver = object : RecyclerView.AdapterDataObserver() {
		override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
			binding!!.searchResultListView?.scrollToPosition(0)
		}

		override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
			binding!!.searchResultListView?.scrollToPosition(0)
		}
	}

	//endregion

	//region METHODS -----------------------------------------------------------------------------------------------------------------------------------------
	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		val view = inflater.inflate(R.layout.fragment_search_layout, container, false)
		binding = FragmentSearchBinding.bind(view)
		return view
	}

	override fun onDestroyView() {
		super.onDestroyView()

		// After this, binding is null. onStateChanged, onFooterClicked and onCancelClicked check
		// for that before touching views.
		binding = null
	}

	override fun onPause() {
		super.onPause()

		binding!!.searchInputView?.let { searchInputView ->
			hideKeyboard(searchInputView)
		}

		// Pairs with the registration in onResume, so the observer is attached at most once while
		// the fragment is resumed.
		searchAdapter.unregisterAdapterDataObserver(adapterDataObserver)
	}

	override fun onResume() {
		super.onResume()

		binding!!.searchInputView?.let { searchInputView ->
			searchInputView.setText(lastQuery)
			// Puts the cursor after the last character.
			searchInputView.setSelection(searchInputView.length())
		}
		searchAdapter.registerAdapterDataObserver(adapterDataObserver)

		// resubmit the current search query
		viewModel.queryInput.value?.let { query ->
			if (query.isNotEmpty()) {
				viewModel.onQueryChanged(query)
			}
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		binding!!.apply {
			//region VIEW MODEL STUFF -----------------------------------------------------------------------------------------------------------------------------------------
			viewModel.state.observe(viewLifecycleOwner, Observer(::onStateChanged))
			//endregion -------------------------------------------------------------------------------------------------------------------------------------------------------
			footerAdapter =
				FooterAdapter(this@SearchFragment::onRetryClicked, this@SearchFragment::onFooterClicked)
			// The same footer adapter shows history entries, the retry state and the result
			// messages.
			searchHistoryRecyclerView.adapter = footerAdapter
			searchHistoryRecyclerView.layoutManager = LinearLayoutManager(requireContext())

			//region LIST VIEW STUFF -----------------------------------------------------------------------------------------------------------------------------------------------------------
			searchAdapter = SearchListAdapter(
				delegates = listOf(
					HeaderItemPredicate(HeaderViewHolder.HEADER_VIEW_TYPE),
					SearchRowDelegate(this@SearchFragment::onSearchRowClicked)
				)
			)
			searchAdapter.setHasStableIds(true)
			val scrollListener = ScrollListener(this)
			searchResultListView.addOnScrollListener(scrollListener)
			searchResultListView.adapter = searchAdapter
			searchResultListView.setHasFixedSize(true)
			searchResultListView.addItemDecoration(
				EndOfContentDecoration(checkNotNull(ContextCompat.getDrawable(requireContext(), R.drawable.gradient_end_of_content)))
			)
			// The search bar is passed with the results list to the sticky header decoration.
			StickyHeaderDecoration(searchAdapter).attachToRecyclerView(
				binding!!.searchResultListView,
				listOf(binding!!.searchBar)
			)
			//endregion ---------------------------------------------------------------------------------------------------------------------------------------------------------
		}

		with(binding!!) {

			// show the keyboard for the search input
			try {
				val inputMethodManager =
					searchInputView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
				inputMethodManager.showSoftInput(searchInputView, 0)
			} catch (e: Exception) {
				AppLogger.error(e)
			}

			// create and add listeners to the search input
			searchInputView.addTextChangedListener(object : TextWatcher {
				override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

				override fun beforeTextChanged(
					s: CharSequence?,
					start: Int,
					count: Int,
					after: Int
				) = Unit

				override fun afterTextChanged(editable: Editable?) {
					// Only leading spaces are removed, so "  cat " becomes "cat ". Input made only
					// of spaces becomes empty and brings back the history.
					lastQuery = editable.toString().trimStart()
					viewModel.queryInput.onNext(lastQuery)
				}
			})
			// prefill the search input from the fragment arguments on first creation
			if (savedInstanceState == null) {
				// The watcher is already attached, so this prefilled text goes straight into
				// queryInput and starts a search.
				arguments?.getString("ARG_SEARCH_QUERY", null)?.let { query ->
					searchInputView.setText(query)
				}
			}
			toolbar.visibility = View.GONE

			//region FLAGS AND FOCUS STUFF
			searchInputView.setOnFocusChangeListener(SearchFocusListener(this@SearchFragment))
			//endregion

			//region BUTTON STUFF
			cancelButton.setOnClickListener { onCancelClicked() }
			//endregion ---------------------------------------------------------------------------------------------------------------------------------------------------------
		}
	}

	//region EVENT METHODS -----------------------------------------------------------------------------------------------------------------------------------------
	private fun onStateChanged(state: SearchUiState?) {
		// This local copy shadows the field, so the null check holds for the whole method.
		val binding = binding ?: return
		state ?: return
		searchAdapter.items = state.searchResult
		searchAdapter.notifyDataSetChanged()
		// The history shows while nothing is typed; the results otherwise.
		val showHistory = lastQuery.isEmpty()
		// The retry state shows only in results mode and only when the error is Failed.
		footerAdapter?.failed = !showHistory && state.error == SearchState.Failed
		footerAdapter?.items = if (showHistory) state.searchHistory.orEmpty().filterNotNull() else emptyList()
		// For example, isSearching gives no message, QueryTooShort gives the minimum-length title,
		// and NoError with zero results gives the empty-results title.
		footerAdapter?.message = when {
			showHistory || state.isSearching -> null
			state.error == SearchState.QueryTooShort -> R.string.SearchMinCharRequiredTitle
			state.error == SearchState.NoError && state.searchResult.isEmpty() -> R.string.SearchEmptyResultsTitle
			else -> null
		}
		// In results mode, this list is hidden only when the footer adapter reports zero items.
		binding.searchHistoryRecyclerView.visibility = if (showHistory || footerAdapter?.itemCount != 0) View.VISIBLE else View.GONE
		binding.searchResultListView.visibility = if (showHistory) View.GONE else View.VISIBLE
	}

	private fun onRetryClicked() {
		// Retry runs the current query again through the view model.
		viewModel.onQueryChanged(lastQuery)
	}

	/**
	 * Triggered when user clicks an entry of the search history: it is searched again.
	 */
	private fun onFooterClicked() {
		// Setting the text fires the watcher, so the chosen history entry is searched.
		footerAdapter?.clickedEntry?.let { binding?.searchInputView?.setText(it) }
	}

	/**
	 * Triggered when user clicks a search row: the query is kept in the history and the item opens
	 * as on a content page (a program is looked up first, so one on air plays).
	 */
	private fun onSearchRowClicked(row: SearchListItem.Content) {
		// Stores the query in the history before the item opens.
		if (lastQuery.isNotEmpty()) search(lastQuery)
		val item = row.searchItem
		when (item.type) {
			SearchItem.SearchItemType.LIVE, SearchItem.SearchItemType.ARCHIVE, SearchItem.SearchItemType.UPCOMING ->
				viewModel.disposables.add(
					epgApi.getProgram(item.id.toInt(), item.mediaPath).observeOn(AndroidSchedulers.mainThread())
						.subscribe({ open(it.toContentProgram(item)) }, AppLogger::error)
				)
			SearchItem.SearchItemType.SERIES ->
				open(TvShow(item.id, item.title, TvShow.Summary(), item.image, emptyList(), null, item.backdropUrl, emptyList(), item.mediaPath))
			SearchItem.SearchItemType.MOVIE, SearchItem.SearchItemType.RENT -> open(
				Movie(item.id, item.title, null, 0, null, null, null, null, null, item.backdropUrl, emptyList(), emptyList(), emptyList(),
					null, item.image, null, null, null, false, item.mediaPath, null, isRental = item.type == SearchItem.SearchItemType.RENT)
			)
			else -> Unit
		}
	}

	/** Opens what ContentCache routes the item to, as a content page does. */
	private fun open(item: ContentItem) {
		// The EPG reply can arrive after the view is gone, and requireContext and
		// findNavController need a live fragment.
		if (view == null) return
		// ContentCache decides whether the item navigates inside the app or launches an intent.
		when (val route = contentCache.handleItem(ContentCommand.Item(requireContext(), item))) {
			is ContentResult.Route.Navigate -> NavigationHelper.navigate(findNavController(), route.destination)
			is ContentResult.Route.Launch -> startActivity(route.intent)
		}
	}

	/**
	 * Date values are in milliseconds and are cut down to whole seconds. For example, 90_500 ms
	 * becomes 90. A missing date becomes 0.
	 */
	private fun EpgProgram.toContentProgram(item: SearchItem) = TvProgram(
		id.toString(), title, mediaPath, (begin?.time ?: 0) / 1000, (end?.time ?: 0) / 1000, (actualBegin?.time ?: 0) / 1000, null, 0,
		item.image, ChannelInfo(channelId.toLong(), channelName, item.icon), null, description, canStartOver = isStartOver
	)

	/**
	 * Triggered when cancel button is clicked.
	 */
	private fun onCancelClicked() {
		// Clearing the text fires the watcher, which empties lastQuery and brings back the
		// history.
		binding?.searchInputView?.setText("")
	}

	private fun search(query: String) {
		viewModel.run {
			// The value set in currentQuery (by SearchHistoryInitializer, the user's personId) is
			// passed as the user id. If it is null, nothing is saved.
			currentQuery?.let { userId ->
				val completable = repository.search(query, userId)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
				// The completion is ignored. The observer is added to disposables so it can be
				// disposed with the view model's other work.
				val observer = CallbackCompletableObserver(Functions.EMPTY_ACTION)
				completable.subscribe(observer)
				disposables.add(observer)
			}
		}
	}
	//endregion

	//region INNER CLASSES -----------------------------------------------------------------------------------------------------------------------------------------
	private class ScrollListener(val binding: FragmentSearchBinding) : RecyclerView.OnScrollListener() {

		/**
		 * A drag on the results list hides the keyboard.
		 */
		override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

			// acknowledge that user started scrolling, we shall hide the keyboard
			if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
				hideKeyboard(binding.searchInputView)
			}
		}
	}
	//endregion
}
