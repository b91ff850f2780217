/*
 * Gson model of a page entry: its title, type, optional action and the list of requests that fill
 * it.
 */
package dk.torletro.navigation.api.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class NavigationPageItem(
    @SerializedName("title")
    val title: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("action")
    val action: String? = null,
    @SerializedName("requests")
    val requests: List<NavigationRequest>
) : Serializable
