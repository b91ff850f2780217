/*
 * A suspending fetch contract whose success or failure comes wrapped in a Kotlin Result.
 */
package dk.torletro.subscriptions.data

import dk.torletro.subscriptions.data.model.SubscriptionsResponse

/** Fetches the subscriptions from /v1/subscriptions-info (SubscriptionsRemoteDataSourceImpl). */
interface SubscriptionsRemoteDataSource {
    suspend fun getSubscriptions(): Result<SubscriptionsResponse>
}
