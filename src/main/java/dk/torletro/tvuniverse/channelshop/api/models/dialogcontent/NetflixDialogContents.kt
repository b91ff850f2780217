/*
 * Optional title, description and link texts for a dialog, plus a success flag.
 */
package dk.torletro.tvuniverse.channelshop.api.models.dialogcontent

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor, and Gson leaves successful
 * true when that key is absent.
 */
data class NetflixDialogContents(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("link")
    val link: String? = null,
    @SerializedName("linkText")
    val linkText: String? = null,
    @SerializedName("successful")
    val successful: Boolean = true,
)
