/*
 * Builds a recordings screen section from one of three streams chosen by the request's npvrScreen,
 * and emits a fresh section each time that stream emits. Only ExpandedNpvr requests are accepted,
 * and the cast throws for any other type.
 */
package dk.torletro.navigation.ui.contentscreenloader

import dk.torletro.content.models.contentrequest.ContentRequest
import dk.torletro.content.models.contentsection.ContentSection
import dk.torletro.content.models.contentsection.ContentSectionFactory
import io.reactivex.Observable
import unnamed.ContentLoader
import unnamed.FactorySectionLoaderSource

class NpvrScreenLoader(
    private val dataSource: FactorySectionLoaderSource,
    private val sectionFactory: ContentSectionFactory
) : ContentLoader<Request> {
    override fun loadContent(request: Request): Observable<ContentSection> {
        request as Request.ExpandedNpvr
        val recordings = dataSource.recordings
        return when (request.npvrScreen) {
            // Recordings are converted through the data source, and entries that come back null
            // are dropped.
            Request.NpvrScreen.ALL -> recordings.observeRecordings().toObservable()
                .map { dataSource.toSectionContent(it) }
                .map { it.filterNotNull() }

            // The scheduled stream emits nested lists, which are flattened into one list per
            // emission.
            Request.NpvrScreen.SCHEDULED -> dataSource.observeScheduled()
                .map { it.flatten() }

            // take(Int.MAX_VALUE) keeps the whole list, so this branch yields the raw recordings
            // minus nulls, without the toSectionContent step used for ALL.
            Request.NpvrScreen.LATEST -> recordings.observeRecordings().toObservable()
                .map { it.take(Int.MAX_VALUE) }
                .map { it.filterNotNull() }
        }.map {
            // Every branch ends here: id and title are both the section title, and the content is
            // shown as medium landscape cards in a grid.
            sectionFactory.createNonExpiringContentSection(
                id = request.sectionTitle,
                title = request.sectionTitle,
                template = ContentSection.Template.ContentCardLandscape(ContentRequest.CardSize.MEDIUM, ContentRequest.CardLayout.GRID),
                sectionContent = it
            )
        }
    }
}
