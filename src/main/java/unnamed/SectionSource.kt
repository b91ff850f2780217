/*
 * Fetches a request's section from the content service, caches each success, and falls back to the
 * cached copy when the fetch fails. It also turns stored reminders into content items. invoke
 * builds a Single from the API and writes through store on success. Only when a cache was supplied
 * does it replace a failure with the first cached value.
 */
package unnamed

import dk.torletro.content.models.contentrequest.ContentRequest
import dk.torletro.content.models.contentsection.ContentSection
import dk.torletro.content.models.section.client.ContentSectionApiClient
import dk.torletro.content.models.section.client.persistence.ContentSectionCache
import dk.torletro.navigation.ui.reminder.ContentReminder
import io.reactivex.Observable
import io.reactivex.Single

/**
 * What the section loaders read: a request's section from the content service (the
 * placeholder loader's delegate), which the section cache keeps and serves while the service
 * can't be reached, and the user's stored reminders as cards (the reminders screen).
 */
class SectionSource(
    private val apiClient: ContentSectionApiClient,
    private val reminders: Lazy<ReminderRepository>,
    private val cache: ContentSectionCache? = null,
) {
    operator fun invoke(request: ContentRequest): Observable<ContentSection> {
        val remote = apiClient.getSection(request).doOnSuccess { store(it) }
        val cache = cache ?: return remote.toObservable()
        // If the cached entry has no contentSection, the original fetch error is raised again, so
        // callers see the real failure and not a cache miss.
        return remote.onErrorResumeNext { error: Throwable ->
            cache.getSection(request.id, request.outputType).firstOrError()
                .flatMap { cached -> cached.contentSection?.let { Single.just(it) } ?: Single.error(error) }
        }.toObservable()
    }

    /** A section whose content the cache can't hold (or a failed write) is only not cached. */
    private fun store(section: ContentSection) = try {
        cache?.insertSection(section)
    } catch (e: Exception) {
        timber.log.Timber.w(e, "Section %s not cached", section.id)
    }

    /**
     * The reminder repository is created only when this is first called.
     */
    fun getSections(): Single<List<ContentItem>> = reminders.value.getReminders().map { list -> list.map { ContentReminder(it) } }
}
