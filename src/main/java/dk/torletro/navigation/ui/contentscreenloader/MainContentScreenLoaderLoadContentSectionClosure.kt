package dk.torletro.navigation.ui.contentscreenloader

import dk.torletro.content.models.section.Section
import kotlinx.coroutines.CoroutineScope

/**
 * Loads one section page by id and turns each of its requests into a content request, passing the
 * request's index as its position.
 */
internal class MainContentScreenLoaderLoadContentSectionClosure(
    private val loader: MainContentScreenLoader,
    private val request: Request.Id
) : suspend (CoroutineScope) -> Section {

    override suspend fun invoke(scope: CoroutineScope): Section =
        loader.navigationService
            .getNavigationPageItem(request.sectionId, null)
            .getOrThrow()
            .let { action ->
                Section(
                    id = request.sectionId,
                    title = action.title,
                    requests = action.requests.mapIndexed { idx, it ->
                        loader.toContentRequest(it, idx)
                    },
                    action = action.action
                )
            }
}
