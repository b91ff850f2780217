/*
 * Declares the Retrofit calls to the authorization server, each a form-encoded POST that sends the
 * client id and secret. One call starts device login, and the other three share the token
 * endpoint, differing only in grant type and in the credential they exchange. Each returns the raw
 * Response, so status and error-body handling are left to the caller.
 */
package dk.torletro.auth.data

import dk.torletro.auth.data.model.TokenResponseModel
import dk.torletro.auth.data.model.VerificationCodeResponseModel
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

internal interface LoginService {
  @POST("as/device_authz.oauth2")
  @FormUrlEncoded
  suspend fun getLimitedInputCode(
      @Field("client_id") clientId: String,
      @Field("client_secret") clientSecret: String,
  ): Response<VerificationCodeResponseModel>

  /**
   * Sends a single token request for the device code; any waiting between attempts is up to the
   * caller.
   */
  @POST("as/token.oauth2")
  @FormUrlEncoded
  suspend fun pollAuthentication(
      @Field("client_id") clientId: String,
      @Field("client_secret") clientSecret: String,
      @Field("grant_type") grantType: String,
      @Field("device_code") deviceCode: String,
  ): Response<TokenResponseModel>

  @POST("as/token.oauth2")
  @FormUrlEncoded
  suspend fun refreshToken(
      @Field("client_id") clientId: String,
      @Field("client_secret") clientSecret: String,
      @Field("grant_type") grantType: String,
      @Field("refresh_token") refreshToken: String,
  ): Response<TokenResponseModel>

  /**
   * Redeems an authorization code; code_verifier and redirect_uri must match the values used when
   * the code was issued.
   */
  @POST("as/token.oauth2")
  @FormUrlEncoded
  suspend fun exchangeAuthorizationCode(
      @Field("client_id") clientId: String,
      @Field("client_secret") clientSecret: String,
      @Field("redirect_uri") redirectUri: String,
      @Field("grant_type") grantType: String,
      @Field("code") authorizationCode: String,
      @Field("code_verifier") codeVerifier: String,
  ): Response<TokenResponseModel>
}
