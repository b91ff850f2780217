/*
 * Serves the TV subscription list from the store while a fetch made by this instance is under a
 * minute old; otherwise it fetches through a fresh remote data source and saves the result. The
 * current service id is read and written straight through the store. getCurrentSubscription joins
 * the two by looking the stored id up in the list.
 */
package dk.torletro.subscriptions

import dk.torletro.subscriptions.data.model.TvSubscription
import java.io.IOException
import java.util.concurrent.TimeUnit
import timber.log.Timber
import dk.torletro.subscriptions.data.SubscriptionsRemoteDataSource
import unnamed.SubscriptionStore
import unnamed.SubscriptionsRepository

class SubscriptionsRepositoryImpl(private val cache: SubscriptionStore, private val apiProvider: () -> SubscriptionsRemoteDataSource) : SubscriptionsRepository {
    companion object {
        val CACHE_TTL_MILLIS = TimeUnit.MINUTES.toMillis(1L)
    }

    /**
     * Kept only in memory and starting at 0, so the first call on a new instance always fetches,
     * even when the store already holds a list.
     */
    private var lastFetchTime: Long = 0L

    override fun isCacheValid(): Boolean {
        return cache.getSubscriptions().isNotEmpty() && (System.currentTimeMillis() - lastFetchTime) <= CACHE_TTL_MILLIS
    }

    override suspend fun getSubscriptions(): List<TvSubscription> {
        val cachedSubs = cache.getSubscriptions()
        val now = System.currentTimeMillis()

        // Example: after a fetch at 5_000 ms, a call at 64_000 gets the stored list (59_000 ≤
        // 60_000), while one at 66_000 fetches again. An empty stored list always fetches.
        return if (cachedSubs.isNotEmpty() && (now - lastFetchTime) <= CACHE_TTL_MILLIS) {
            cachedSubs
        } else {
            val api = apiProvider()
            api.getSubscriptions()
                .fold(
                    onSuccess = { resp ->
                        cache.saveSubscriptions(resp.tvSubscriptions)
                        lastFetchTime = System.currentTimeMillis()
                        resp.tvSubscriptions
                    },
                    onFailure = {
                        Timber.i("Multiple subscriptions not available, ${it.message}")
                        // Without a cached list the failure is no answer, so it fails as a network
                        // error would instead of reading as no subscriptions.
                        cachedSubs.ifEmpty { throw IOException("Multiple subscriptions not available", it) }
                    }
                )
        }
    }

    override fun getServiceId(): String? {
        return cache.getCurrentSubscriptionId()
    }

    override fun setServiceId(subscriptionId: String) {
        cache.setCurrentSubscriptionId(subscriptionId)
    }


    override suspend fun getCurrentSubscription(): TvSubscription? {
        val subId = cache.getCurrentSubscriptionId() ?: return null
        // May fetch. Returns null when the stored id, such as an empty one, matches no
        // subscription.
        return getSubscriptions().firstOrNull { it.serviceId == subId }
    }
}
