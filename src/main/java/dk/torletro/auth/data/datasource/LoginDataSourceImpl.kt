/*
 * Implements the login data source over the Retrofit service, Gson and SharedPreferences. Each
 * network call is unwrapped by orError, which throws on a non-2xx status or a missing body. Token
 * responses are converted into a TokenHolder.Full and written synchronously under one preferences
 * key before being returned. runCatching turns anything thrown along the way into a failed Result.
 * getStoredTokenHolder reads that same key back, and clearStoredTokenHolder removes it.
 */
package dk.torletro.auth.data.datasource

import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import dk.torletro.auth.data.LoginService
import dk.torletro.auth.data.model.TokenResponseModel
import dk.torletro.auth.data.model.VerificationCodeResponseModel
import dk.torletro.auth.login.exception.LoginFailedException
import dk.torletro.auth.token.JwtToken
import dk.torletro.auth.token.TokenHolder
import dk.torletro.connectivity.ConnectivityListener
import dk.torletro.connectivity.ConnectivityListener.ConnectivityStatus
import retrofit2.Response
import timber.log.Timber
import java.io.IOException

internal class LoginDataSourceImpl(
    private val connectivityListener: ConnectivityListener,
    private val sharedPreferences: SharedPreferences,
    private val loginService: LoginService,
    private val gson: Gson,
    private val clientId: String,
    private val clientSecret: String,
    private val baseRedirectUri: String,
) : LoginDataSource {
  // Body of a successful response, otherwise the server's login error is thrown.
  private val <T> Response<T>.orError: T
    get() =
        if (isSuccessful && body() != null) {
          body()!!
        } else {
          // A null error body, or one Gson reads as null, skips the login error and falls through
          // to the generic exception below; malformed JSON throws from Gson itself.
          val errorModel =
              errorBody()?.charStream()?.let {
                gson.fromJson(it, LoginErrorResponseModel::class.java)
              }

          // For example, a 400 with {"error":"authorization_pending"} becomes
          // LoginFailedException(error="authorization_pending", httpCode=400); either field may be
          // null.
          if (errorModel != null) {
            throw LoginFailedException(
                message = errorModel.errorDescription,
                error = errorModel.error,
                httpCode = code(),
            )
          }

          // Reached for a 2xx response without a body, or for an error response without a readable
          // error model.
          throw IllegalStateException("Unexpected Error!")
        }

  private fun storeTokenHolder(tokenHolder: TokenHolder.Full) {
    // commit = true writes synchronously, so a following getStoredTokenHolder already sees the new
    // value.
    sharedPreferences.edit(commit = true) {
      putString("PING_AUTH_TOKEN_HOLDER", gson.toJson(tokenHolder, TokenHolder.Full::class.java))
    }
  }

  /**
   * requireNotNull throws before anything is stored when the response has no refresh token, and
   * the caller's runCatching turns that into a failed Result.
   */
  private fun toTokenHolder(tokenResponse: TokenResponseModel): TokenHolder.Full =
      TokenHolder.Full(
              token = JwtToken(tokenResponse.accessToken),
              refreshToken = requireNotNull(tokenResponse.refreshToken),
              tokenType = tokenResponse.tokenType,
              expiresInSeconds = tokenResponse.expiresIn,
          )
          .also { storeTokenHolder(it) }

  /**
   * Keeps the current refresh token when the server does not send a new one. For example, a null
   * in the response with current "r1" stores "r1".
   */
  private fun toRefreshedTokenHolder(
      tokenResponse: TokenResponseModel,
      currentRefreshToken: String,
  ): TokenHolder.Full =
      TokenHolder.Full(
              token = JwtToken(tokenResponse.accessToken),
              refreshToken = tokenResponse.refreshToken ?: currentRefreshToken,
              tokenType = tokenResponse.tokenType,
              expiresInSeconds = tokenResponse.expiresIn,
          )
          .also { storeTokenHolder(it) }

  override suspend fun getVerificationCode(): Result<VerificationCodeResponseModel> = runCatching {
    loginService.getLimitedInputCode(clientId = clientId, clientSecret = clientSecret).orError
  }

  override suspend fun refreshToken(
      grantType: String,
      refreshToken: String?,
  ): Result<TokenHolder.Full> = runCatching {
    // Checked before anything else, so an offline refresh fails with IOException and sends no
    // request.
    val currentConnectivityStatus = connectivityListener.currentStatus()
    if (currentConnectivityStatus != ConnectivityStatus.Available) {
      throw IOException("Network status is ${currentConnectivityStatus.label}! Not calling refresh api!")
    }

    // After this check the compiler smart-casts refreshToken to a non-null String, which lets it
    // be passed below.
    if (refreshToken.isNullOrEmpty()) {
      throw IllegalStateException("refreshToken is Empty! Not calling refresh api!")
    }

    loginService
        .refreshToken(
            clientId = clientId,
            clientSecret = clientSecret,
            grantType = grantType,
            refreshToken = refreshToken,
        )
        .orError
        .run { toRefreshedTokenHolder(this, refreshToken) }
  }

  override suspend fun pollAuthentication(
      grantType: String,
      deviceCode: String,
  ): Result<TokenHolder.Full> = runCatching {
    loginService
        .pollAuthentication(
            clientId = clientId,
            clientSecret = clientSecret,
            grantType = grantType,
            deviceCode = deviceCode,
        )
        .orError
        .run(::toTokenHolder)
  }

  override suspend fun exchangeAuthorizationCode(
      grantType: String,
      authorizationCode: String,
      codeVerifier: String,
  ): Result<TokenHolder.Full> = runCatching {
    loginService
        .exchangeAuthorizationCode(
            clientId = clientId,
            clientSecret = clientSecret,
            redirectUri = baseRedirectUri,
            grantType = grantType,
            authorizationCode = authorizationCode,
            codeVerifier = codeVerifier,
        )
        .orError
        .run(::toTokenHolder)
  }

  /**
   * A missing key gives a failed Result with IllegalStateException; unparseable stored JSON also
   * ends up as a failed Result.
   */
  override fun getStoredTokenHolder(): Result<TokenHolder.Full> = runCatching {
    sharedPreferences
        .getString("PING_AUTH_TOKEN_HOLDER", null)
        ?.let { gson.fromJson(it, TokenHolder.Full::class.java) }
        ?: throw IllegalStateException("There is no token holder in storage!")
  }

  override fun clearStoredTokenHolder(debugEntryPoint: String) {
    // Timber.tag applies only to the next log call, so it must come immediately before Timber.d.
    Timber.tag("LoginDataSourceImpl")
    Timber.d("clearStoredTokenHolder: $debugEntryPoint")

    // The removal is synchronous, so a getStoredTokenHolder right after this fails.
    sharedPreferences.edit(commit = true) { remove("PING_AUTH_TOKEN_HOLDER") }
  }

  /**
   * Maps the JSON fields error and error_description. Both are nullable, since the server may omit
   * either.
   */
  data class LoginErrorResponseModel(
      @SerializedName("error") val error: String?,
      @SerializedName("error_description") val errorDescription: String?,
  )
}
