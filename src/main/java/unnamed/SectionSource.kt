package unnamed

import dk.torletro.content.models.contentrequest.ContentRequest
import dk.torletro.content.models.contentsection.ContentSection
import dk.torletro.content.models.section.client.ContentSectionApiClient
import dk.torletro.navigation.ui.reminder.ContentReminder
import io.reactivex.Observable
import io.reactivex.Single

/**
 * What the section loaders read: a request's section from the content service (the
 * placeholder loader's delegate) and the user's stored reminders as cards (the reminders screen).
 */
class SectionSource(
    private val apiClient: ContentSectionApiClient,
    private val reminders: Lazy<ReminderRepository>,
) {
    operator fun invoke(request: ContentRequest): Observable<ContentSection> = apiClient.getSection(request).toObservable()

    fun getSections(): Single<List<ContentItem>> = reminders.value.getReminders().map { list -> list.map { ContentReminder(it) } }
}
