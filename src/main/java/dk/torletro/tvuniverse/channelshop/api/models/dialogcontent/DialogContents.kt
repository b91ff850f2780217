/*
 * Holds the dialog content that Gson reads from the JSON key "netflix".
 */
package dk.torletro.tvuniverse.channelshop.api.models.dialogcontent

import com.google.gson.annotations.SerializedName

data class DialogContents(
    @SerializedName("netflix")
    val netflixDialogContent: NetflixDialogContents,
)
