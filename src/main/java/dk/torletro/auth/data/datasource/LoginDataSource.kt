/*
 * Describes login operations that report failure as a failed Result instead of throwing, with
 * every token-producing call yielding a TokenHolder.Full. The stored holder can be read back or
 * cleared.
 */
package dk.torletro.auth.data.datasource

import dk.torletro.auth.data.model.VerificationCodeResponseModel
import dk.torletro.auth.token.TokenHolder

internal interface LoginDataSource {
  suspend fun getVerificationCode(): Result<VerificationCodeResponseModel>

  suspend fun refreshToken(
      grantType: String,
      refreshToken: String?,
  ): Result<TokenHolder.Full>

  suspend fun pollAuthentication(
      grantType: String,
      deviceCode: String,
  ): Result<TokenHolder.Full>

  suspend fun exchangeAuthorizationCode(
      grantType: String,
      authorizationCode: String,
      codeVerifier: String,
  ): Result<TokenHolder.Full>

  fun getStoredTokenHolder(): Result<TokenHolder.Full>

  fun clearStoredTokenHolder(debugEntryPoint: String)
}
