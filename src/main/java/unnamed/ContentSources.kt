/*
 * Bundles the loaders that a content screen picks from by Request kind. The other loaders are
 * shared instances, while sectionIdSource builds a new loader from the factory each time it is
 * called.
 */
package unnamed

import dk.torletro.navigation.ui.contentscreenloader.Request

/**
 * The screen loaders a content page picks from by the kind of its request. The section id loader
 * keeps per-page state (loading switch, retries), so each page gets a fresh one.
 */
class ContentSources(
    private val sectionIdLoader: () -> ContentLoader<Request>,
    val contentSource: ContentLoader<Request>,
    val pageLinkSource: ContentLoader<Request>,
    val filterSource: ContentLoader<Request>,
    val emptySource: ContentLoader<Request>,
    val npvrSource: ContentLoader<Request>,
    val remindersSource: ContentLoader<Request>
) {
    /**
     * Calling it twice for one page gives two loaders with separate state, so the caller must keep
     * the one it uses.
     */
    fun sectionIdSource(): ContentLoader<Request> = sectionIdLoader()
}
