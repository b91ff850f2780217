/*
 * Top-level wrapper: Gson maps the "info" object into DialogContents.
 */
package dk.torletro.tvuniverse.channelshop.api.models.dialogcontent

import com.google.gson.annotations.SerializedName

data class DialogInfoContent(
    @SerializedName("info")
    val dialogContents: DialogContents,
)
