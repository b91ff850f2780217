package unnamed

import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn

import dk.torletro.base.utils.network.NetworkState
import dk.torletro.content.models.contentrequest.ContentRequest

import io.reactivex.BackpressureStrategy

import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.asObservable

class ContentPagedViewModel<T : ContentItem>(
        val repository: ContentRepository<T>,
        val dispatcher: ContentPresenterMapper,
        contentSubscriber: ContentSubscriber,
        val request: ContentRequest
) : BaseViewModel() {

    /**
     * LATEST keeps only the newest value when the collector falls behind; cachedIn shares the
     * paged data for the whole lifetime of the view model.
     */
    val observable = repository.load(request)
            .toFlowable(BackpressureStrategy.LATEST)
            .asFlow()
            .cachedIn(viewModelScope)
            .asObservable()

    init {
        // Each content notification invalidates the repository so it loads again; the subscription
        // is released together with the view model's disposables.
        disposables.add(contentSubscriber.subscribe { repository.invalidate() })
    }

    /**
     * Starts out CONNECTED until something sets a different state.
     */
    val networkState = LiveState<NetworkState>().apply {
        set(NetworkState.CONNECTED)
    }
}
