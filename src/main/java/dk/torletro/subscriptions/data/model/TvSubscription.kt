/*
 * Gson model of one subscription entry, with each JSON key mapped to a field of the same name; it
 * is Serializable, so instances can be stored in a Bundle.
 */
package dk.torletro.subscriptions.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TvSubscription(
    @SerializedName("serviceId")
    val serviceId: String,
    @SerializedName("product")
    val product: String,
    @SerializedName("label")
    val label: String
) : Serializable
