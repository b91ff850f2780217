/*
 * Gson model of one shortcut entry, joining the action, type and navigation models declared
 * alongside it.
 */
package dk.torletro.navigation.api.model

import com.google.gson.annotations.SerializedName

data class Shortcut(
    @SerializedName("title") val title: String,
    @SerializedName("iconURL") val iconUrl: String,
    @SerializedName("url") val url: String?,
    @SerializedName("guid") val guid: String?,
    @SerializedName("action") val shortcutAction: ShortcutAction?,
    @SerializedName("type") val type: ShortcutType?,
    @SerializedName("navigation") val navigationType: NavigationType?,
    @SerializedName("requests") val requests: List<NavigationRequest>? = listOf()
)
