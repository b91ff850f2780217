/*
 * Loads a page section by id as a suspending function. It asks the navigation service for the page
 * item, converts the item's requests into content requests and stores them in the loader's request
 * cache. When the service call fails, it falls back to the requests that an earlier load left in
 * the cache.
 */
package dk.torletro.navigation.ui.contentscreenloader

import dk.torletro.content.models.section.Section
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.rx2.await

internal class MainContentScreenLoaderLoadContentSectionClosure(
    private val loader: MainContentScreenLoader,
    private val request: Request.Id
) : suspend (CoroutineScope) -> Section {

    override suspend fun invoke(scope: CoroutineScope): Section {
        val cache = loader.requestCache
        val action = loader.navigationService
            .getNavigationPageItem(request.sectionId, null)
            .getOrElse { error ->
                // Without the navigation service the page's requests come from the request cache,
                // where an earlier load left them.
                val cached = cache?.getById(request.sectionId)?.firstOrError()?.await().orEmpty()
                // A missing cache or an empty cached list rethrows the original navigation error.
                if (cached.isEmpty()) throw error
                // The fallback section has an empty title and no action.
                return Section(id = request.sectionId, title = "", requests = cached, action = null)
            }
        // Each request is converted together with its list index. The cache is written only on
        // this success path, and it is what later fallbacks read from.
        return Section(
            id = request.sectionId,
            title = action.title,
            requests = action.requests.mapIndexed { idx, it ->
                loader.toContentRequest(it, idx)
            },
            action = action.action
        ).also { section -> cache?.putWithId(section.id, section.requests) }
    }
}
