/*
 * Menu and page calls return Results, while getShortcuts returns a plain list. A page item takes
 * an optional shortcut guid, and clearCache drops what the repository keeps between calls.
 */
package unnamed

import dk.torletro.navigation.api.model.MainNavigation
import dk.torletro.navigation.api.model.NavigationPageItem
import dk.torletro.navigation.api.model.Shortcut

/**
 * The bottom menu, page definitions and shortcuts of the navigation service, as the main
 * navigation and the content screens read them.
 */
interface NavigationRepository {
    suspend fun getNavigationMenuItems(): Result<MainNavigation>

    suspend fun getNavigationPageItem(pageContentId: String, shortcutGuid: String?): Result<NavigationPageItem>

    suspend fun getShortcuts(pageContentId: String): List<Shortcut>

    fun clearCache()
}
