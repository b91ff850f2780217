/*
 * Serves the subscriptions, whose fetches suspend, and the service id that requests carry; the
 * cache check is synchronous.
 */
package unnamed

import dk.torletro.subscriptions.data.model.TvSubscription

/** The user's TV subscriptions and the one whose service id the requests carry (SubscriptionsRepositoryImpl). */
interface SubscriptionsRepository {
    fun isCacheValid(): Boolean

    suspend fun getSubscriptions(): List<TvSubscription>

    fun getServiceId(): String?

    fun setServiceId(subscriptionId: String)

    suspend fun getCurrentSubscription(): TvSubscription?
}
