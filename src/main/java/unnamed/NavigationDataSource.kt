/*
 * Each answer comes inside a Result that holds either the model or the failure. Shortcuts are
 * fetched by url, and a page by its guid and query.
 */
package unnamed

import dk.torletro.navigation.api.model.MainNavigation
import dk.torletro.navigation.api.model.NavigationPageItem
import dk.torletro.navigation.api.model.Shortcuts

/**
 * Remote calls of the navigation service, each wrapped in a Result.
 */
interface NavigationDataSource {
    suspend fun getMenuItems(): Result<MainNavigation>

    suspend fun getShortcuts(url: String): Result<Shortcuts>

    suspend fun getPageRequest(guid: String, query: String): Result<NavigationPageItem>
}
