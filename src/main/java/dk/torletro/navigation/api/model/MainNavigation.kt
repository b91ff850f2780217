/*
 * Gson model for the navigation response: the menu items and an optional start page id.
 */
package dk.torletro.navigation.api.model

import com.google.gson.annotations.SerializedName

data class MainNavigation(
    @SerializedName("menuItems")
    val menuItems: List<NavigationItem>,
    @SerializedName("startpageguid")
    val startPageId: String?
)
