package dk.torletro.subscriptions

import dk.torletro.subscriptions.data.model.TvSubscription
import java.util.concurrent.TimeUnit
import unnamed.Logger2
import unnamed.SubscriptionsApi
import unnamed.SubscriptionsCache
import unnamed.SubscriptionsRepository

class SubscriptionsRepositoryImpl(private val cache: SubscriptionsCache, private val apiProvider: () -> SubscriptionsApi) : SubscriptionsRepository {
    companion object {
        val CACHE_TTL_MILLIS = TimeUnit.MINUTES.toMillis(1L)
    }

    private var lastFetchTime: Long = 0L

    override fun isCacheValid(): Boolean {
        return cache.isCacheValid()
    }

    override suspend fun getSubscriptions(): List<TvSubscription> {
        val cachedSubs = cache.getSubscriptions()
        val now = System.currentTimeMillis()

        // Cached data is used only when non-empty and fetched within the last minute;
        // lastFetchTime starts at 0, so the first call always fetches.
        return if (cachedSubs.isNotEmpty() && (now - lastFetchTime) <= CACHE_TTL_MILLIS) {
            cachedSubs
        } else {
            val api = apiProvider()
            api.fetchSubscriptions()
                .fold(
                    onSuccess = { resp ->
                        cache.setSubscriptions(resp.tvSubscriptions)
                        lastFetchTime = System.currentTimeMillis()
                        resp.tvSubscriptions
                    },
                    onFailure = {
                        Logger2.log(Exception("Multiple subscriptions not available, ${it.message}", it))
                        cachedSubs
                    }
                )
        }
    }

    override fun getServiceId(): String? {
        return cache.getServiceId()
    }

    override fun setServiceId(subscriptionId: String) {
        cache.setServiceId(subscriptionId)
    }


    override suspend fun getCurrentSubscription(): TvSubscription? {
        // Returns null without fetching when no service id has been stored.
        val subId = cache.getServiceId() ?: return null
        return getSubscriptions().firstOrNull { it.serviceId == subId }
    }
}
