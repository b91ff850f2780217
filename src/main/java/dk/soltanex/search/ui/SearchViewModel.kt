/*
 * Turns search text into UI state for the search page. Text pushed into queryInput is debounced by
 * 400 ms and handled on the main thread by onQueryChanged. It loads history for empty text,
 * reports QueryTooShort for one character, or runs a repository search whose grouped results
 * become Header and Content rows. Each step replaces state with a new SearchUiState built from the
 * current one, so state must hold a value from init onward. Search subscriptions go in searches,
 * which is emptied before every query, while query input and history loads go in disposables;
 * history loads only once currentQuery is set.
 */
package dk.soltanex.search.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dk.soltanex.search.domain.SearchItem
import dk.torletro.tracking.core.PageViewTrackerEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import kotlinx.coroutines.launch
import unnamed.DisposableViewModel
import unnamed.GlobalSearchResult
import io.reactivex.disposables.CompositeDisposable
import unnamed.SearchRepository
import unnamed.SearchUiState
import androidx.lifecycle.MutableLiveData
import dk.torletro.navigation.api.data.network.NavigationService
import unnamed.EventListener
import unnamed.UserInfoRepository
import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * Handles UI state/lifecycle changes for the search page.
 */
internal class SearchViewModel(
    internal val repository: SearchRepository,
    private val searchGateway: NavigationService,
    userInfoRepository: UserInfoRepository,
    pageName: String,
    private val tracker: EventListener
) : DisposableViewModel() {

    var globalResult: GlobalSearchResult? = null

    /**
     * This is seeded in init, and the methods below throw if it is ever null.
     */
    val state = MutableLiveData<SearchUiState>()

    /**
     * Processes and distributes user text input.
     */
    val queryInput: BehaviorSubject<String> = BehaviorSubject.create()

    /**
     * This is passed to getSearchHistory, and while it is null, loadSearchHistory does nothing.
     */
    internal var currentQuery: String? = null

    private var searchHistory: List<String>? = null

    /**
     * Holds the running search subscription; cleared before each new search.
     */
    private val searches = CompositeDisposable()
    /**
     * It starts at -1 so the first non-empty result group gets rowIndex 0.
     */
    private var resultBatches: Int = -1

    data class SearchResult(val query: String, val globalSearchResult: GlobalSearchResult)

    init {
        state.value = SearchUiState(
            isSearching = false,
            searchResult = emptyList(),
            error = SearchState.NoError,
            searchHistory = emptyList()
        )

        /**
         * The page view is tracked once, when the view model is created.
         */
        tracker.track(PageViewTrackerEvent.PageViewEvent(pageName, PageViewTrackerEvent.PageType.RootPage))

        // Setup the search chain.
        val subscribe = queryInput.debounce(400L, TimeUnit.MILLISECONDS, Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe { text -> this.onQueryChanged(text) }
        /**
         * This is kept in disposables, not searches, so clearing a search does not stop query
         * input.
         */
        disposables.add(subscribe)

        /**
         * Finds the user, then loads the history.
         */
        viewModelScope.launch { initSearchHistory(userInfoRepository, this@SearchViewModel) }
    }

    internal fun onQueryChanged(query: String) {
        // Empty text shows history; one letter shows QueryTooShort; two or more search. Any
        // running search is dropped first, so a slow old response cannot overwrite the newer state.
        searches.clear()
        if (query.isEmpty()) {
            loadSearchHistory()
        } else if (query.length < 2) {
            state.setValue(SearchUiState(false, emptyList(), SearchState.QueryTooShort, emptyList()))
        } else {
            // While searching, the previous results and error stay visible with isSearching set.
            val oldState = state.value ?: throw IllegalStateException("Required value was null.")
            state.setValue(SearchUiState(true, oldState.searchResult, oldState.error, oldState.searchHistory))

            val subscribe: Disposable = repository.search(query, true, true).map(object : Function<List<SearchItem>, SearchResult> {
                override fun apply(t: List<SearchItem>): SearchResult {
                    return SearchResult(query, GlobalSearchResult(t))
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ result: SearchResult ->

                val searchResult = ArrayList<SearchListItem>()
                // Each destination adds its header plus content rows, in the map's iteration
                // order.
                result.globalSearchResult.destinationResults.forEach { entry ->
                    val searchItems = entry.value
                    searchResult.addAll(buildResultRows(entry.key, searchItems))
                }

                val value = state.value ?: throw IllegalStateException("Required value was null.")
                // Success replaces the results and resets the error to NoError but keeps the
                // history.
                state.setValue(SearchUiState(false, searchResult, SearchState.NoError, value.searchHistory))
            }, { throwable: Throwable ->

                val old = state.value ?: throw IllegalStateException("Required value was null.")
                // Failure clears the results and sets the error to Failed.
                state.setValue(SearchUiState(false, emptyList(), SearchState.Failed, old.searchHistory))
            })
            // It is added to searches so the next query's clear() disposes it.
            searches.add(subscribe)
        }
    }

    internal fun loadSearchHistory() {
        val query = currentQuery
        // Set by SearchHistoryInitializer once the user is known; until then no history loads.
        if (query != null) {
            // The returned history is merged into the current state through withSearchHistory.
            val subscribe = repository.getSearchHistory(query).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Consumer<List<String?>?> {
                override fun accept(t: List<String?>?) {

                    val value = (state.value ?: throw IllegalStateException("Required value was null.")).withSearchHistory(t)
                    state.setValue(value)
                }
            })
            // This is kept in disposables, so a later query's searches.clear() does not cancel a
            // history load.
            disposables.add(subscribe)
        }
    }

    private suspend fun initSearchHistory(userInfoRepository: UserInfoRepository, viewModel: SearchViewModel) {
        // Runs the initializer with this view model, and it is launched from init in
        // viewModelScope.
        SearchHistoryInitializer(userInfoRepository, viewModel)()
    }

    private fun buildResultRows(header: String, row: List<SearchItem>): List<SearchListItem> {

        val newRows: List<SearchListItem>
        // For example, a first group "Movies" with two items gives Header("Movies"), then Content
        // with rowIndex 0 and itemIndex 0 and 1. An empty group adds nothing and uses no row
        // index.
        if (row.isNotEmpty()) {
            resultBatches++

            val headerItem: SearchListItem = SearchListItem.Header(header)
            newRows = listOf(headerItem) + row.mapIndexed { index, searchItem ->
                SearchListItem.Content(
                    searchItem = searchItem,
                    rowIndex = resultBatches,
                    itemIndex = index,
                    rowName = header
                )
            }
        } else {
            newRows = emptyList()
        }
        return newRows
    }
}
