package dk.torletro.tvuniverse.login

import datamanager.models.UserInfo
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.Response
import io.reactivex.Single

interface UserInfoService {
    @GET("/rest/users/user/format/json/flavour/torletro/tlsrdy/1")
    fun getUserInfo() : Single<UserInfo>
    /**
     * Same endpoint as the fixed path when flavor is "torletro", but returns the whole Response so
     * callers can read status and headers.
     */
    @GET("/rest/users/user/format/json/flavour/{flavor}/tlsrdy/1")
    fun getUserInfo(@Path("flavor") flavor: String = "torletro") : Single<Response<UserInfo>>
}
