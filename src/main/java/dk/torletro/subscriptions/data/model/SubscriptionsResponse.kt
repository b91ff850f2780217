/*
 * Gson model of the endpoint's body, where the JSON key "subscriptions" fills tvSubscriptions.
 */
package dk.torletro.subscriptions.data.model

import com.google.gson.annotations.SerializedName

data class SubscriptionsResponse(
    @SerializedName("subscriptions")
    val tvSubscriptions: List<TvSubscription>
)
