/*
 * Coordinates authentication over an AuthManager, which holds token and user state, and a Retrofit
 * login service. A token refresh reads the stored token's refresh token, posts it, stamps an
 * expiry time on the reply and hands the reply back to AuthManager. User info fetches are passed
 * to AuthManager the same way. HTTP status helpers classify failures so that callers can map 400
 * and 401 to the typed errors below.
 */
package dk.torletro.tvuniverse.login

import datamanager.models.UserInfo
import retrofit2.HttpException
import unnamed.AuthManager
import io.reactivex.Completable
import io.reactivex.Single

class LoginManagerKt(val loginService: LoginServiceKt,
                     internal val loginManager: AuthManager) {

    fun isLoggedIn() : Boolean {
        return loginManager.getStsToken() != null
    }

    // ----- Public API -----

    fun fetchUserInfo() : Single<UserInfo> {
        return loginManager.userInfoService().getUserInfo()
                .doOnSuccess { loginManager.onUserInfoResponse(it) }
    }

    fun refreshToken(): Completable {
        val token = loginManager.getStsToken()
        val refreshToken = token.refreshToken
        val call = loginService.refreshAccessToken(refreshToken)

        return call
                .map { token ->
                    token.generateExpiryTime()
                    token
                }
                .doOnSuccess { token -> loginManager.onTokenResponse(token) }
                .onErrorResumeNext({ throwable ->
                    if (isUnauthorized(throwable)) { Single.error(InvalidRefreshTokenError(throwable)) }
                    else { Single.error(throwable) }
                })
                .toCompletable()
    }

    fun isUnauthorized(throwable: Throwable) : Boolean {
        return throwable is HttpException && throwable.code() == 401
    }

    fun isBadRequest(throwable: Throwable) : Boolean {
        return throwable is HttpException && throwable.code() == 400
    }

    // ----- Error classes -----

    class InvalidCredentialsError(throwable: Throwable) : Exception(throwable)
    class InvalidRefreshTokenError(throwable: Throwable) : Exception(throwable)
}
