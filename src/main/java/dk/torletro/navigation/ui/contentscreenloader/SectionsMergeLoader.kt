/*
 * Builds recording-related sections by merging three streams from the FactorySectionLoader's data
 * source, each mapped to its own kind of section. Emissions interleave as they arrive, so a
 * subscriber sees a new section of a kind each time its stream updates.
 */
package dk.torletro.navigation.ui.contentscreenloader

import dk.torletro.content.models.contentsection.ContentSection
import dk.torletro.navigation.ui.contentsectionloader.FactorySectionLoader
import io.reactivex.Observable
import unnamed.ContentLoader

/**
 * Merges the sections created with [FactorySectionLoader]
 */
class SectionsMergeLoader(private val sectionLoader: FactorySectionLoader) : ContentLoader<Request> {
    override fun loadContent(request: Request): Observable<ContentSection> {
        // Only SectionsMerge requests are accepted, and nothing else on the request is read below.
        request as Request.SectionsMerge
        val dataSource = sectionLoader.dataSource
        // Recordings and scheduled items are deduplicated with distinct, which keeps the first
        // occurrence by equals, before becoming sections; the content stream goes to toSection
        // unchanged.
        return Observable.merge(
            dataSource.recordings.observeContent().toObservable()
                .map {
                    sectionLoader.toSection(it)
                },
            dataSource.recordings.observeRecordings().toObservable()
                .map { dataSource.toSectionContent(it) }
                .map { it.filterNotNull() }
                .map { it.distinct() }
                .map { sectionLoader.toRecordingsSection(it) },
            dataSource.observeScheduled()
                .map { it.flatten() }
                .map { it.distinct() }
                .map { sectionLoader.toScheduledSection(it) }
        )
    }
}
