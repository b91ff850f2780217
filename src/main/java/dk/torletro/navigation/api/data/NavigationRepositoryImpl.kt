/*
 * Fetches the main menu, page contents and shortcuts from NavigationDataSource and caches the
 * first two. A successful menu fetch updates both an in-memory field and CacheStore under
 * "MenuItems". A failed one falls back to memory first, then to the stored copy. Pages are cached
 * in memory by content id, except the new-search page, which always goes remote. Shortcuts are
 * never cached, and clearCache empties only the page map.
 */
package dk.torletro.navigation.api.data

import dk.torletro.navigation.api.model.MainNavigation
import dk.torletro.navigation.api.model.NavigationItem
import dk.torletro.navigation.api.model.NavigationPageItem
import dk.torletro.navigation.api.model.Shortcut
import unnamed.CacheStore
import timber.log.Timber
import unnamed.NavigationDataSource
import unnamed.NavigationRepository

class NavigationRepositoryImpl(
    private val navigationRemoteSource: NavigationDataSource,
    private val cacheStore: CacheStore,
) : NavigationRepository {
    private var cachedMainNavigation: MainNavigation? = null
    private val pageItemsCache = mutableMapOf<String, NavigationPageItem>()

    override suspend fun getNavigationMenuItems(): Result<MainNavigation> {
        val result = navigationRemoteSource.getMenuItems()
        result.onSuccess {
            cachedMainNavigation = it
            cacheStore.save("MenuItems", cachedMainNavigation)
        }

        // On failure the remote error is dropped. The result is the in-memory menu, else the
        // stored copy (which also fills the field), else a failure saying the cache is null.
        if (result.isFailure) {
            Timber.d(Exception("Unable to update the menu item cache."))
            return runCatching {
                cachedMainNavigation ?: (cacheStore.load(MainNavigation::class.java, "MenuItems"))?.also {
                    cachedMainNavigation = it
                } ?: throw Exception("Main navigation cache is null.")
            }
        }
        return result
    }

    override suspend fun getNavigationPageItem(
        pageContentId: String,
        shortcutGuid: String?
    ): Result<NavigationPageItem> {
        // This page is never served from the cache.
        if (pageContentId != NavigationItem.GUID_NEW_SEARCH) {
            // A hit returns without any network call; the key ignores shortcutGuid, so a later
            // request for the same content id with another shortcut gets the first cached page.
            if (pageItemsCache.isNotEmpty() && pageItemsCache.containsKey(pageContentId)) {
                return if (pageItemsCache[pageContentId] != null) {
                    Result.success(pageItemsCache[pageContentId] as NavigationPageItem)
                } else {
                    Timber.d(Exception("Navigation Page item cache not found for guid: $pageContentId"))
                    Result.failure(Exception())
                }
            }
        }

        // A null shortcutGuid is sent to the remote source as an empty string.
        val remotePageItem =
            navigationRemoteSource.getPageRequest(pageContentId, shortcutGuid ?: "")
        // Only successful results are stored, so a failed fetch never overwrites a cached page.
        remotePageItem.onSuccess { pageItemsCache[pageContentId] = it }
        return remotePageItem
    }

    /**
     * Any remote failure, or a missing shortcut list, yields an empty list rather than an error.
     */
    override suspend fun getShortcuts(pageContentId: String): List<Shortcut> =
        navigationRemoteSource.getShortcuts(pageContentId).getOrNull()?.shortcuts ?: emptyList()

    /**
     * The menu cache, in memory and in CacheStore, is left as it is.
     */
    override fun clearCache() {
        pageItemsCache.clear()
    }
}
