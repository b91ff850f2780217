/*
 * Declares Retrofit calls to the OAuth token endpoint. All of them are form-encoded POSTs to the
 * same path and differ only in their fields and default grant type. The password and refresh
 * grants return a Single for Rx chains, while the Call variant lets a caller run a refresh
 * synchronously.
 */
package dk.torletro.tvuniverse.login

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import io.reactivex.Single

interface LoginServiceKt {
    // Reactive method
    @FormUrlEncoded
    @POST("/oauth/token")
    fun accessToken(@Field("username") username: String,
                    @Field("password") password: String,
                    @Field("grant_type") grantType: String = "password") : Single<StsToken>

    // Reactive method
    @FormUrlEncoded
    @POST("/oauth/token")
    fun refreshAccessToken(@Field("refresh_token") refreshToken: String,
                           @Field("grant_type") grantType: String = "refresh_token") : Single<StsToken>

    // Blocking method
    @FormUrlEncoded
    @POST("/oauth/token")
    fun refreshAccessTokenCall(@Field("refresh_token") refreshToken: String,
                               @Field("grant_type") grantType: String = "refresh_token") : Call<StsToken>

}
