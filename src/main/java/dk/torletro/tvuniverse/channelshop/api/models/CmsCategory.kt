/*
 * Category that Gson fills from the "name" and "order" JSON keys. @Expose keeps both fields when
 * Gson filters by that annotation.
 */
package dk.torletro.tvuniverse.channelshop.api.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CmsCategory(
    @SerializedName("name")
    @Expose
    val name: String,
    @SerializedName("order")
    @Expose
    val order: Int
) : Serializable
