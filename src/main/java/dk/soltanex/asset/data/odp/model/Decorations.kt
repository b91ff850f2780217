/*
 * Gson model holding one cropped image URL, which may be null.
 */
package dk.soltanex.asset.data.odp.model

import com.google.gson.annotations.SerializedName

data class Decorations(
    @SerializedName("croppedurl_secure")
    val croppedUrl: String?
)
