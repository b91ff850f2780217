/*
 * Loads the linked page through the navigation repository, converts each of its requests with its
 * position, then picks one by output type.
 */
package unnamed

import dk.torletro.content.models.contentrequest.ContentRequest
import dk.torletro.navigation.ui.contentscreenloader.MainContentScreenLoader
import dk.torletro.navigation.ui.contentscreenloader.Request
import kotlinx.coroutines.runBlocking

/**
 * The content request a page link opens: the linked page's section of the link's output type (its
 * first section when none has that type). Fails when the page has no sections.
 */
class Repository(private val navigation: NavigationRepository, private val loader: MainContentScreenLoader) {
    fun getContentRequest(request: Request.PageLink): ContentRequest {
        // runBlocking holds the calling thread until the page is loaded, and getOrThrow rethrows a
        // failed load.
        val page = runBlocking { navigation.getNavigationPageItem(request.contentId, null) }.getOrThrow()
        val requests = page.requests.mapIndexed { index, it -> loader.toContentRequest(it, index) }
        // Example: with requests of types A, B, B and link type B, the second request is picked;
        // with type C, the first is picked; an empty list makes first() throw
        // NoSuchElementException.
        return requests.firstOrNull { it.outputType == request.contentType } ?: requests.first()
    }
}
