/*
 * Retrofit endpoint for the current user's info, returning the raw Response so callers can inspect
 * HTTP failures.
 */
package dk.torletro.userInfo.data.network

import dk.torletro.userInfo.model.UserInfo
import retrofit2.Response
import retrofit2.http.GET

interface UserInfoService {

    @GET("/rest/users/user?format=json&flavour=torletro&tlsrdy=1")
    suspend fun getUserInfo(): Response<UserInfo>
}
