/*
 * Declares the Retrofit GET endpoint; returning Response lets callers inspect non-2xx replies as
 * values instead of catching exceptions.
 */
package dk.torletro.subscriptions.data

import dk.torletro.subscriptions.data.model.SubscriptionsResponse
import retrofit2.Response
import retrofit2.http.GET

interface SubscriptionsService {

    @GET("/v1/subscriptions-info")
    suspend fun getSubscriptions(): Response<SubscriptionsResponse>
}
