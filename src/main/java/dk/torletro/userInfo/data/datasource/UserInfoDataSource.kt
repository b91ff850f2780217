/*
 * Fetches the user info and wraps it in a Result, so HTTP errors, a null body and thrown
 * exceptions all become failures instead of escaping.
 */
package dk.torletro.userInfo.data.datasource

import dk.torletro.userInfo.data.network.UserInfoService
import dk.torletro.userInfo.model.UserInfo
import retrofit2.Response

class UserInfoDataSource(private val service: UserInfoService) {

    suspend fun getUserData(): Result<UserInfo> {
        return runCatching {
            extractBody(service.getUserInfo())
        }
    }

    private fun extractBody(response: Response<UserInfo>): UserInfo {
        // A failed response's message is its error body when non-empty, else the HTTP status
        // message.
        return when {
            response.isSuccessful -> response.body()
                ?: error("Response body is null!")
            else -> error(
                response.errorBody()?.string()?.ifEmpty { null }
                    ?: response.message()
                    ?: "Unknown Error!"
            )
        }
    }
}
