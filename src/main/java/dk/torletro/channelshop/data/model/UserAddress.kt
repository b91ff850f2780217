/*
 * Gson model for the address nested in a Lid, mapping lowercase keys to camel-case properties.
 */
package dk.torletro.channelshop.data.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class UserAddress(
    @SerializedName("street") val street: String?,
    @SerializedName("streetnumber") val streetNumber: String?,
    @SerializedName("floor") val floor: String?,
    @SerializedName("floorside") val floorSide: String?,
    @SerializedName("city") val city: String?,
    @SerializedName("zipCode") val zipCode: String?
)
