package dk.torletro.tvuniverse.login

import datamanager.models.UserInfo
import unnamed.GET
import unnamed.Path
import unnamed.Response
import unnamed.RxSingle

interface UserInfoService {
    @GET("/rest/users/user/format/json/flavour/torletro/tlsrdy/1")
    fun getUserInfo() : RxSingle<UserInfo>
    /**
     * Same endpoint as the fixed path when flavor is "torletro", but returns the whole Response so
     * callers can read status and headers.
     */
    @GET("/rest/users/user/format/json/flavour/{flavor}/tlsrdy/1")
    fun getUserInfo(@Path("flavor") flavor: String = "torletro") : RxSingle<Response<UserInfo>>
}
