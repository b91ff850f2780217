/*
 * Turns a navigation response into a stream of content sections and keeps each section refreshed.
 * loadContent runs the closure through rxSingle. buildSections then turns each returned
 * ContentRequest into its own observable, and all of them are merged. A section reloads whenever
 * the repository reports updates for its request. A failed load waits until loadingState, set
 * through setLoading, is true and the request handler emits its next request, then retries.
 * toContentRequest converts NavigationRequest trees into ContentRequest values and throws on an
 * unknown layout or template.
 */
package dk.torletro.navigation.ui.contentscreenloader

import dk.torletro.content.models.contentrequest.ContentRequest
import dk.torletro.content.models.contentrequest.network.OutputTypeApiMapper
import dk.torletro.content.models.contentrequest.persistence.ContentRequestCache
import dk.torletro.content.models.contentsection.ContentSection
import dk.torletro.content.models.contentsection.ContentSectionFactory
import dk.torletro.content.utils.OutputContentType
import dk.torletro.navigation.api.model.NavigationRequest
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.util.UUID
import kotlinx.coroutines.rx2.rxSingle
import unnamed.ContentLoader
import unnamed.ContentRepository
import unnamed.LoadingListener
import unnamed.NavigationRepository
import unnamed.RequestHandler

class MainContentScreenLoader constructor(
    private val contentRepository: ContentRepository,
    internal val navigationService: NavigationRepository,
    private val sectionFactory: ContentSectionFactory,
    private val requestHandler: RequestHandler,
    internal val requestCache: ContentRequestCache? = null
) : ContentLoader<Request>, LoadingListener {
    override fun loadContent(request: Request): Observable<ContentSection> {
        // Any other Request subtype throws ClassCastException here; after the cast, request is
        // smart-cast so its sectionId can be read below.
        request as Request.Id
        // The closure's result exposes the ContentRequest list; merging lets sections emit in
        // whatever order their loads finish, not in list order.
        return rxSingle(block = MainContentScreenLoaderLoadContentSectionClosure(this, request))
            .flatMapObservable { requests ->
                Observable.merge(buildSections(request.sectionId, requests.requests))
            }
    }

    override fun setLoading(loadingState: Boolean) {
        // Feeds retryHandler: retries that are waiting stay blocked while the value is false.
        this.loadingState.onNext(loadingState)
    }

    /**
     * Retries after an error once loading is enabled and the next request arrives.
     */
    private val retryHandler: (Observable<Throwable>) -> Observable<Any> = { error ->
        error.flatMap {
            // As a BehaviorSubject, loadingState replays its latest value, so if loading is
            // already enabled this passes at once instead of waiting for the next change.
            loadingState.filter { it }
                .flatMap {
                    // Only the first request after loading is enabled triggers the retry, because
                    // take(1) completes the inner stream.
                    requestHandler.requests.take(1)
                }
        }
    }

    /**
     * Emits whenever the content of the given request has to be loaded again.
     */
    private val completionHandler: (contentRequest: ContentRequest) -> Observable<Any> = {
        contentRepository.observeUpdates(it)
    }

    /**
     * Starts false, so a section that fails before setLoading(true) is called waits instead of
     * retrying.
     */
    private val loadingState = BehaviorSubject.createDefault(
        false
    )

    /**
     * Builds one observable per request, or a single placeholder when the list is empty.
     */
    private fun buildSections(
        sectionId: String?,
        requests: List<ContentRequest>
    ): List<Observable<ContentSection>> =
        when {
            // An empty page still yields exactly one section, an EmptyPageCard carrying the page's
            // sectionId, with a null id replaced.
            requests.isEmpty() -> listOf(
                Observable.just(
                    sectionFactory.createNonExpiringContentSection(
                        id = "emptyPage",
                        title = "",
                        template = ContentSection.Template.EmptyPageCard(sectionId ?: ""),
                        sectionContent = emptyList()
                    )
                )
            )

            else -> requests.map { contentRequest ->
                Observable.just(contentRequest)
                    .repeatWhen { completionHandler(contentRequest) }
                    .flatMap {
                        // The repeatWhen above ignores the completion signal and resubscribes each
                        // time observeUpdates emits, so the same request is loaded again on every
                        // update; retryWhen covers only this load, not the update stream.
                        contentRepository.loadSection(contentRequest)
                            .retryWhen(retryHandler)
                    }
            }
        }

    /**
     * Expand and filter requests are converted recursively with position 0, so only the top-level
     * request carries prioritySum. Card sizes other than small or large, including null, become
     * MEDIUM.
     */
    internal fun toContentRequest(
        request: NavigationRequest,
        prioritySum: Int
    ): ContentRequest {
        // The id is a name-based UUID of the request URL bytes, so the same URL always maps to the
        // same id, and requests without a URL all share one id.
        return ContentRequest(
            id = UUID.nameUUIDFromBytes(
                (request.requestUrl
                    ?: "").toByteArray()
            ).toString(),
            position = prioritySum,
            label = request.label
                ?: "",
            requestUrl = request.requestUrl
                ?: "",
            template = (request.template
                ?: "").parseTemplate(),
            layout = request.layout?.let {
                // A null layout stays null; only "row" and "grid" are accepted, and any other
                // value aborts the whole conversion.
                when (it) {
                    "row" -> ContentRequest.CardLayout.ROW
                    "grid" -> ContentRequest.CardLayout.GRID
                    else -> throw IllegalArgumentException(
                        "Unsupported card layout: " +
                                it
                    )
                }
            },
            outputType = request.outputType?.let {
                // Evaluated only when outputType is present, and a missing outputType becomes
                // UNKNOWN. The template is parsed again here, so an unknown template throws at
                // this point too.
                OutputTypeApiMapper.mapOutType(
                    it,
                    (request.template
                        ?: "").parseTemplate()
                )
            }
                ?: OutputContentType.UNKNOWN,
            requestType = request.requestType,
            size = when (request.cardSize?.name) {
                "small" -> ContentRequest.CardSize.SMALL
                "large" -> ContentRequest.CardSize.LARGE
                "medium" -> ContentRequest.CardSize.MEDIUM
                else -> ContentRequest.CardSize.MEDIUM
            },
            expandRequest = request.expandRequest?.let { toContentRequest(it, 0) },
            filterRequests = request.filterRequests
                ?.map { toContentRequest(it, 0) }
                .orEmpty(),
            null,
            emptyList()
        )
    }

    /**
     * A null template arrives as an empty string and, like any unlisted name, throws
     * IllegalArgumentException, so every request given to toContentRequest needs a known template.
     */
    private fun String.parseTemplate() =
        when (this) {
            "teasers" -> ContentRequest.Template.TEASERS
            "defaultToggler" -> ContentRequest.Template.TOGGLER
            "standard" -> ContentRequest.Template.STANDARD
            "standard-imdb" -> ContentRequest.Template.STANDARD_IMDB
            "channels" -> ContentRequest.Template.CHANNELS
            "headerFilter" -> ContentRequest.Template.HEADER_FILTER
            "nowandnext" -> ContentRequest.Template.NOW_AND_NEXT
            "onerow" -> ContentRequest.Template.ONE_ROW
            "pagelinkOneRow" -> ContentRequest.Template.PAGE_LINK_ONE_ROW
            "pagelinkTwoRow" -> ContentRequest.Template.PAGE_LINK_TWO_ROWS
            "pageLinkOneRowRound" -> ContentRequest.Template.PAGE_LINK_ONE_ROW_ROUND_ICON
            "pageLinkOneRowRectangle" -> ContentRequest.Template.PAGE_LINK_ONE_ROW_RECTANGLE_ICON
            "shortcuts" -> ContentRequest.Template.PAGE_LINK_SHORTCUT
            else -> throw IllegalArgumentException("Unsupported template: $this")
        }
}
