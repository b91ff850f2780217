package dk.torletro.auth.login

import android.content.SharedPreferences

import androidx.core.content.edit

import dk.torletro.auth.token.TokenHolder

import java.util.Date
import java.util.concurrent.TimeUnit

import kotlin.math.abs

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking

import unnamed.AppLogger
import unnamed.LoginManager
import unnamed.LoginProvider
import unnamed.LogoutHandler
import unnamed.TokenManager

/**
 * Preference key that persists whether the logout handler still owes a call across process
 * restarts.
 */
private const val SHOULD_CALL_LOGOUT_HANDLER_KEY = "SHOULD_CALL_LOGOUT_HANDLER"

class LoginManagerImpl(
    private val authRepository: TokenManager,
    private val preferences: SharedPreferences,
    private val logoutHandlerProvider: () -> LogoutHandler,
) : LoginManager {
    /**
     * Volatile because logout paths and login may run on different threads; the initial value is
     * read from preferences.
     */
    @Volatile
    private var shouldCallLogoutHandler: Boolean = preferences.getBoolean(SHOULD_CALL_LOGOUT_HANDLER_KEY, false)
    private val loginState = MutableStateFlow(authRepository.isLoggedIn())

    override fun isLoggedIn() = authRepository.isLoggedIn()

    @Throws(InterruptedException::class)
    override fun getAccessToken(typeless: Boolean): String = runBlocking {
        val tokenHolder = authRepository.evaluateToken(force = false)
        // Only a Full holder carries a JWT, so typeless falls back to the plain access token
        // otherwise.
        if (typeless && tokenHolder is TokenHolder.Full) {
            return@runBlocking tokenHolder.jwtAccessToken.token
        } else {
            return@runBlocking tokenHolder.accessToken
        }
    }

    override fun getRefreshedAccessToken(): String = runBlocking {
        // Forces a refresh once more than one hour has passed since login, e.g. at 3,600,001 ms.
        return@runBlocking if (System.currentTimeMillis() - authRepository.getLoginTime() > TimeUnit.HOURS.toMillis(1)) {
            return@runBlocking authRepository.evaluateToken(force = true).accessToken
        } else {
            authRepository.evaluateToken(force = false).accessToken
        }
    }

    override fun getPersonaId() = authRepository.getToken().personaId

    override fun getHouseholdId() = authRepository.getToken().householdId

    override fun clearTokens() {
        authRepository.clearStoredTokens()
    }

    override suspend fun loginWith(loginMethod: LoginProvider): Result<TokenHolder.Full> {
        val tokenResult = loginMethod.acquireToken()

        // A failure is returned unchanged, so nothing is stored and the logout flag stays as it
        // was.
        if (tokenResult.isFailure) return tokenResult

        val tokenHolder = tokenResult.getOrThrow()

        AppLogger.tag("LOGIN_MANAGER")
        AppLogger.info("Successful Login: ${Date()}")

        // The flag is committed before tokens are saved, so a later logout still calls the
        // handler.
        setShouldCallLogoutHandler(true)

        authRepository.saveAndStoreTokens(tokenHolder, "LoginManager_SuccessLogin")

        loginState.value = authRepository.isLoggedIn()
        return tokenResult
    }

    override suspend fun logout() {
        AppLogger.tag("LOGIN_MANAGER")
        AppLogger.info("Manual logout is called: ${Date()}")
        authRepository.saveAndStoreTokens(TokenHolder.Empty, "LoginManager_ManualLogout")

        // Clearing the flag first makes the handler run at most once per login, even if logout is
        // repeated.
        if (shouldCallLogoutHandler) {
            setShouldCallLogoutHandler(false)
            val logoutHandler = logoutHandlerProvider.invoke()
            logoutHandler.onLogout(isAutomaticLogout = false)
        }
        loginState.value = authRepository.isLoggedIn()
    }

    override suspend fun automaticLogout() {
        AppLogger.tag("LOGIN_MANAGER")
        AppLogger.info("Automatic logout is called: ${Date()}")
        if (shouldCallLogoutHandler) {
            setShouldCallLogoutHandler(false)
            val logoutHandler = logoutHandlerProvider.invoke()
            logoutHandler.onLogout(isAutomaticLogout = true)
        }

        loginState.value = authRepository.isLoggedIn()
    }

    override fun getDaysSinceLogin(): Int {
        val timestamp = authRepository.getLoginTime()
        // abs keeps the result non-negative if the clock was set back; toDays rounds down, so 47
        // hours gives 1.
        val daysSinceTime = abs(System.currentTimeMillis() - timestamp)

        return TimeUnit.MILLISECONDS.toDays(daysSinceTime).toInt()
    }

    private fun setShouldCallLogoutHandler(value: Boolean) {
        shouldCallLogoutHandler = value
        preferences.edit(commit = true) { putBoolean(SHOULD_CALL_LOGOUT_HANDLER_KEY, value) }
    }
}
