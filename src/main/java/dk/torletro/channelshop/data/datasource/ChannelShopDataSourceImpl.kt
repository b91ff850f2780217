/*
 * Fetches lids for a dealer code and wraps the Retrofit response in a Result: the list on success,
 * or else an exception with a message.
 */
package dk.torletro.channelshop.data.datasource

import dk.torletro.channelshop.data.model.Lid

import okhttp3.ResponseBody

import unnamed.ChannelShopDataSource

class ChannelShopDataSourceImpl(
    private val service: ChannelShopService
): ChannelShopDataSource {

    override suspend fun getLids(dealerCode: String): Result<List<Lid>> {
        // Network errors throw here and propagate rather than becoming a failed Result.
        val apiResponse = service.getLids(dealerCode)
        return when {
            apiResponse.isSuccessful -> {
                val body = apiResponse.body()
                // A successful response with no body, such as a 204, still becomes a failure.
                if (body == null) Result.failure(Exception("Body is null"))
                else Result.success(body)
            }
            else -> {
                // Prefer a non-empty error body, then the HTTP status message
                val errorBody: ResponseBody? = apiResponse.errorBody()
                // string() consumes the error body stream, so it can be read only once.
                val errorMessage = errorBody?.string()?.takeIf { it.isNotEmpty() }
                    ?: apiResponse.message()
                    ?: "Unknown Error!"
                Result.failure(Exception(errorMessage))
            }
        }
    }

}
