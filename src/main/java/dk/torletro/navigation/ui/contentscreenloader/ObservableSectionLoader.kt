/*
 * Collects reminder sections from a SectionSource and wraps the ones that pass the filter into a
 * single section titled by the request, emitted once per source emission. Only Reminders requests
 * are accepted; any other type fails the cast.
 */
package dk.torletro.navigation.ui.contentscreenloader

import dk.torletro.content.models.contentrequest.ContentRequest
import dk.torletro.content.models.contentsection.ContentSection
import dk.torletro.content.models.contentsection.ContentSectionFactory
import io.reactivex.Observable
import unnamed.ContentLoader
import unnamed.SectionSource

class ObservableSectionLoader(
    private val source: SectionSource,
    private val sectionFactory: ContentSectionFactory
) : ContentLoader<Request> {
    override fun loadContent(request: Request): Observable<ContentSection> {
        request as Request.Reminders
        return source.getSections()
            .map { sections ->
                sections.filter {
                    // Binge-watch sections pass only when they describe a non-blank scheduled
                    // start, and a null describes or a null start counts as false. Live sections
                    // always pass, and every other type is dropped.
                    when (it) {
                        is ContentSection.BingeWatchSection -> {
                            it.describes?.scheduledStart?.isNotBlank() ?: false
                        }

                        is ContentSection.SectionReminders.Section.LiveSection -> true
                        else -> false
                    }
                }
            }
            .map {
                // The filtered list still produces a section even when empty, shown as medium
                // landscape cards in a grid.
                sectionFactory.createNonExpiringContentSection(
                    id = request.sectionTitle,
                    title = request.sectionTitle,
                    template = ContentSection.Template.ContentCardLandscape(ContentRequest.CardSize.MEDIUM, ContentRequest.CardLayout.GRID),
                    sectionContent = it
                )
            }
            .toObservable()
    }
}
