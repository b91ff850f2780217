/*
 * Resolves a page link request to a ContentRequest through the repository, then streams whatever
 * ContentRepository loads for that request.
 */
package dk.torletro.navigation.ui.contentscreenloader

import dk.torletro.content.models.contentsection.ContentSection
import io.reactivex.Observable
import io.reactivex.Single
import unnamed.ContentLoader
import unnamed.ContentRepository
import unnamed.NavigationRepository
import unnamed.Repository

/**
 * Loads exactly one section for a page link request.
 */
class SingleSectionLoader(
    private val repository: Repository,
    private val contentRepository: ContentRepository,
    private val navigationService: NavigationRepository
) : ContentLoader<Request> {
    override fun loadContent(request: Request): Observable<ContentSection> {
        // Non-PageLink requests fail this cast with ClassCastException.
        request as Request.PageLink
        // fromCallable defers the repository lookup until subscription, and any exception it
        // throws reaches subscribers as an error instead of escaping loadContent.
        return Single.fromCallable { repository.getContentRequest(request) }
            .flatMapObservable {
                contentRepository.loadSection(it)
            }
    }
}
