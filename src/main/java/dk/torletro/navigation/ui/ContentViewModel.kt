/*
 * Holds the sections shown by a content page and reloads them when the page's request changes.
 * updateRequest picks a loader for the request's type. loadSections then folds the emitted
 * sections into a position-sorted list and publishes it on the main thread. Only one load runs at
 * a time, and filter requests also build a pager around the selected filter.
 */
package dk.torletro.navigation.ui

import dk.torletro.base.utils.network.NetworkState
import dk.torletro.content.models.contentrequest.ContentRequest
import dk.torletro.content.models.contentsection.ContentSection
import dk.torletro.navigation.ui.contentscreenloader.Request
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableSharedFlow
import unnamed.AppLogger
import unnamed.DisposableViewModel
import unnamed.ContentLoader
import unnamed.ContentSources
import unnamed.ContentStateMediator
import unnamed.LiveState
import unnamed.PagerCallback
import unnamed.Placeholder
import io.reactivex.disposables.CompositeDisposable

class ContentViewModel(private val sources: ContentSources) : DisposableViewModel() {

    var pager: Placeholder? = null
    lateinit var currentSource: ContentLoader<Request>
    var request: Request? = null
    /**
     * Assigned only for filter requests; reading it before one has been handled throws
     * UninitializedPropertyAccessException.
     */
    lateinit var contentRequest: ContentRequest

    private val sectionsLiveData = LiveState<List<ContentSection>>().apply { setValue(emptyList()) }
    private val networkStateLiveData = LiveState<NetworkState>().apply { setValue(NetworkState.CONNECTED) }
    val stateMediator = ContentStateMediator(networkStateLiveData, sectionsLiveData)
    private val loads = CompositeDisposable()

    /**
     * Replays the last value, so a collector that subscribes after an emission still receives it.
     */
    private val retryTrigger = MutableSharedFlow<Unit>(replay = 1)

    val retryTriggerView = retryTrigger

    init {
        // Registering the load container in the inherited disposables ties section loads to the
        // model's own cleanup.
        disposables.add(loads)
    }

    fun updateRequest(request: Request) {
        // Repeating an equal request neither restarts loading nor rebuilds the pager.
        if (request == this.request) {
            return
        }

        this.request = request

        this.currentSource = when (request) {
            is Request.Id -> sources.sectionIdSource()
            is Request.Content -> sources.contentSource
            is Request.PageLink -> sources.pageLinkSource
            is Request.Filter -> sources.filterSource
            is Request.Empty -> sources.emptySource
            is Request.ExpandedNpvr -> sources.npvrSource
            is Request.Reminders -> sources.remindersSource
        }

        loadSections(currentSource, request)

        pager = if (request is Request.Filter) {
            this.contentRequest = request.selectedFilter
            Placeholder(
                request.filterRequests,
                this.contentRequest,
                PagerCallback(1, this)
            )
        } else {
            null
        }
    }

    class PositionComparator : Comparator<ContentSection> {
        override fun compare(a: ContentSection, b: ContentSection) = compareValues(a.position, b.position)
    }

    fun loadSections(source: ContentLoader<Request>, request: Request) {
        // Disposes the previous load so that sections from an older request cannot overwrite newer
        // ones.
        loads.clear()

        val disposable =
            source.loadContent(request)
                // Collects the emitted sections into one list ordered by position
                .scan(emptyList<ContentSection>()) { sections, section ->
                    (sections + section).sortedWith(PositionComparator())
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { t -> sectionsLiveData.setValue(t) },
                    ::processError
                )
        loads.add(disposable)
    }

    private fun processError(e: Throwable) {
        // Errors are only logged; the last published sections stay in place.
        AppLogger.e(e, "There was an error fetching sections: ${e.message}")
    }
}
