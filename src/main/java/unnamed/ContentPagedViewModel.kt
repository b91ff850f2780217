/*
 * Holds a paged content stream for one ContentRequest and turns its pages into presenter cards for
 * a view-all page. The repository's Rx source is bridged to a Flow so it can be cached in
 * viewModelScope, then converted back to an Observable. A signal from the UpdateNotifier
 * invalidates the repository. load maps each cached page through ViewAllPagingMapper.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn

import dk.torletro.base.utils.network.NetworkState
import dk.torletro.content.models.contentrequest.ContentRequest

import io.reactivex.BackpressureStrategy

import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.asObservable
import dk.torletro.navigation.ui.viewall.ViewAllPagingMapper

class ContentPagedViewModel<T : ContentItem>(
        val repository: PagedContentRepository<T>,
        val dispatcher: ContentPresenterMapper,
        contentSubscriber: UpdateNotifier,
        val request: ContentRequest
) : DisposableViewModel() {

    /**
     * LATEST backpressure keeps only the newest emission when the consumer lags. cachedIn lets
     * later subscribers share the loaded pages for as long as viewModelScope is active.
     */
    val observable = repository.load(request)
            .toFlowable(BackpressureStrategy.LATEST)
            .asFlow()
            .cachedIn(viewModelScope)
            .asObservable()

    /**
     * The subscription goes into disposables so it is released together with the view model's
     * other subscriptions.
     */
    init {
        disposables.add(contentSubscriber.subscribe { repository.invalidate() })
    }

    /**
     * Starts as CONNECTED, and nothing in this class sets it again.
     */
    val networkState = LiveState<NetworkState>().apply {
        set(NetworkState.CONNECTED)
    }

    /** The cards' mapper and the request, under the names the view-all page reads. */
    val contentMapper: ContentPresenterMapper get() = dispatcher
    val contentRequest: ContentRequest get() = request

    /** The pages of cards: each item mapped to its card, a tap handed to onCardClicked. */
    @Suppress("UNCHECKED_CAST")
    fun load(dimensions: CardDimensions.DimensionPackage, onCardClicked: (ContentItem) -> kotlin.Unit): io.reactivex.Observable<androidx.paging.PagingData<ContentPresenter>> =
        observable.map(ViewAllPagingMapper(this as ContentPagedViewModel<ContentItem>, dimensions, onCardClicked)::invoke)
            .map { it as androidx.paging.PagingData<ContentPresenter> }
}
