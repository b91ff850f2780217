/*
 * Program artwork whose JSON key "16x9" maps onto the nullable url.
 */
package dk.soltanex.npvr.data.api.model

import com.google.gson.annotations.SerializedName

data class ArtworkNpvrProgramApiModel(
    @SerializedName("16x9") val url: String?
)
