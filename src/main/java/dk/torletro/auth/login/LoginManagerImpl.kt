/*
 * Tracks login state on top of a TokenManager: it serves access tokens and payload ids, and it
 * moves between logged-in and logged-out. Blocking getters wrap the suspending token lookups in
 * runBlocking. A successful login stores the fetched holder and sets a persisted flag. Manual or
 * automatic logout clears that flag before calling the LogoutHandler, so a second logout after one
 * login does not call it again.
 */
package dk.torletro.auth.login

import android.content.SharedPreferences

import androidx.core.content.edit

import dk.torletro.auth.token.TokenHolder

import java.util.Date
import java.util.concurrent.TimeUnit

import kotlin.math.abs

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking

import timber.log.Timber
import unnamed.LoginManager
import unnamed.LogoutHandler
import unnamed.TokenManager
import unnamed.TokenProvider

/**
 * SharedPreferences key that keeps the logout-handler flag across process restarts.
 */
private const val SHOULD_CALL_LOGOUT_HANDLER_KEY = "SHOULD_CALL_LOGOUT_HANDLER"

class LoginManagerImpl(
    private val authRepository: TokenManager,
    private val preferences: SharedPreferences,
    private val logoutHandlerProvider: () -> LogoutHandler,
) : LoginManager {
    /**
     * Seeded from preferences at construction, so a login from an earlier process still triggers
     * the handler on the next logout.
     */
    @Volatile
    private var shouldCallLogoutHandler: Boolean = preferences.getBoolean(SHOULD_CALL_LOGOUT_HANDLER_KEY, false)
    /**
     * Re-read from hasRefreshToken after each login or logout rather than being set directly.
     */
    private val loginState = MutableStateFlow(authRepository.hasRefreshToken())

    override fun isLoggedIn() = authRepository.hasRefreshToken()

    @Throws(InterruptedException::class)
    override fun getAccessToken(typeless: Boolean): String = runBlocking {
        val tokenHolder = authRepository.getTokenHolder(forceRefresh = false)
        // Only a Full holder carries the JWT token; any other holder, or typeless false, falls
        // back to accessToken.
        if (typeless && tokenHolder is TokenHolder.Full) {
            return@runBlocking tokenHolder.jwtAccessToken.token
        } else {
            return@runBlocking tokenHolder.accessToken
        }
    }

    override fun getRefreshedAccessToken(): String = runBlocking {
        // Forces a refresh only when the last refresh is over an hour old: 90 minutes ago gives 90
        // > 60, so a refresh is forced; 30 minutes reuses the holder.
        return@runBlocking if (System.currentTimeMillis() - authRepository.getLastRefreshTimestamp() > TimeUnit.HOURS.toMillis(1)) {
            return@runBlocking authRepository.getTokenHolder(forceRefresh = true).accessToken
        } else {
            authRepository.getTokenHolder(forceRefresh = false).accessToken
        }
    }

    override fun getPersonaId() = authRepository.getAccessTokenPayload()?.personaId?.toString()

    override fun getHouseholdId() = authRepository.getAccessTokenPayload()?.householdId

    override fun clearTokens() {
        authRepository.updateToken(TokenHolder.Unauthorized, "LoginManager_ClearTokens")
    }

    override suspend fun loginWith(loginMethod: TokenProvider): Result<TokenHolder.Full> {
        val tokenResult = loginMethod.fetchToken()

        // A failed fetch is returned unchanged, leaving tokens and the handler flag untouched.
        if (tokenResult.isFailure) return tokenResult

        val tokenHolder = tokenResult.getOrThrow()

        Timber.tag("LOGIN_MANAGER")
        Timber.i("Successful Login: ${Date()}")

        setShouldCallLogoutHandler(true)

        authRepository.updateToken(tokenHolder, "LoginManager_SuccessLogin")

        // Recomputed from the repository instead of assumed true, since the new holder's
        // refreshToken can be null.
        loginState.value = authRepository.hasRefreshToken()
        return tokenResult
    }

    override suspend fun logout() {
        Timber.tag("LOGIN_MANAGER")
        Timber.i("Manual logout is called: ${Date()}")
        // Tokens are replaced with Empty before the handler runs, whether or not the flag is set.
        authRepository.updateToken(TokenHolder.Empty, "LoginManager_ManualLogout")

        if (shouldCallLogoutHandler) {
            setShouldCallLogoutHandler(false)
            val logoutHandler = logoutHandlerProvider.invoke()
            logoutHandler.onLogout(isAutomaticLogout = false)
        }
        loginState.value = authRepository.hasRefreshToken()
    }

    override suspend fun automaticLogout() {
        Timber.tag("LOGIN_MANAGER")
        Timber.i("Automatic logout is called: ${Date()}")
        // Unlike logout, this leaves the stored tokens as they are and only runs the handler and
        // updates state.
        if (shouldCallLogoutHandler) {
            setShouldCallLogoutHandler(false)
            val logoutHandler = logoutHandlerProvider.invoke()
            logoutHandler.onLogout(isAutomaticLogout = true)
        }

        loginState.value = authRepository.hasRefreshToken()
    }

    override fun getDaysSinceLogin(): Int {
        val timestamp = authRepository.getLastRefreshTimestamp()
        // abs keeps a timestamp in the future from giving a negative count; toDays truncates, so
        // 47 hours gives 1.
        val daysSinceTime = abs(System.currentTimeMillis() - timestamp)

        return TimeUnit.MILLISECONDS.toDays(daysSinceTime).toInt()
    }

    private fun setShouldCallLogoutHandler(value: Boolean) {
        shouldCallLogoutHandler = value
        // commit = true writes synchronously, so the flag is on disk before the handler or token
        // update that follows.
        preferences.edit(commit = true) { putBoolean(SHOULD_CALL_LOGOUT_HANDLER_KEY, value) }
    }
}
