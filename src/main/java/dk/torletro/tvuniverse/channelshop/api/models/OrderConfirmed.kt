/*
 * Carries the single osmOrderId value that Gson maps from JSON, and is also Java-serializable.
 */
package dk.torletro.tvuniverse.channelshop.api.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class OrderConfirmed(
    @SerializedName("osmOrderId")
    val osmOrderId: String
) : Serializable
