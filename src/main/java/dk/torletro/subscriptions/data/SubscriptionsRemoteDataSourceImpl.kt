/*
 * Turns the service's HTTP response into a Kotlin Result. A successful response with a body
 * becomes success, and any other outcome becomes a failure carrying a message.
 */
package dk.torletro.subscriptions.data

import dk.torletro.subscriptions.data.model.SubscriptionsResponse

internal class SubscriptionsRemoteDataSourceImpl(
    private val subscriptionsService: SubscriptionsService
) : SubscriptionsRemoteDataSource {

    override suspend fun getSubscriptions(): Result<SubscriptionsResponse> {
        val response = subscriptionsService.getSubscriptions()
        return if (response.isSuccessful) {
            response.body()?.let { Result.success(value = it) }
                ?: Result.failure(exception = Exception("Body is null"))
        } else {
            // The message prefers a non-empty error body, then the HTTP status message; string()
            // consumes the error stream, so it is read only here.
            val message =
                response.errorBody()?.string()?.takeIf { it.isNotEmpty() } ?: response.message()
                ?: "Unknown Error!"
            Result.failure(exception = Exception(message))

        }
    }
}
