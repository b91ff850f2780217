/*
 * The subscription list and the chosen service id are saved and read through separate calls, so a
 * caller sets and reads each one on its own.
 */
package unnamed

import dk.torletro.subscriptions.data.model.TvSubscription

/** The stored subscription list and the chosen subscription's service id (SubscriptionRepository). */
interface SubscriptionStore {
    fun hasMultipleSubscriptions(): Boolean

    fun getCurrentSubscriptionId(): String?

    fun saveSubscriptions(subscriptions: List<TvSubscription>)

    fun setCurrentSubscriptionId(currentSubscriptionId: String)

    fun getSubscriptions(): List<TvSubscription>
}
