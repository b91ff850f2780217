/*
 * Keeps the current token holder in memory, loaded at construction from the login data source, and
 * hands it out through getTokenHolder. getTokenHolder runs callers one at a time on a mutex and
 * refreshes when forced or when a Full holder is about to expire. A refresh goes through the login
 * data source, and its outcome is passed to updateToken. updateToken swaps the holder, stores the
 * refresh time and re-parses the access-token payload. When authorization is lost, it also clears
 * the stored holder and prints the token logger's buffered entries.
 */
package dk.torletro.auth.token

import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.Gson
import dk.torletro.auth.data.datasource.LoginDataSource
import dk.torletro.auth.login.exception.LoginFailedException
import dk.torletro.auth.token.payload.AccessTokenPayload
import java.io.IOException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber
import unnamed.TokenManager

internal class TokenManagerImpl(
    private val gson: Gson,
    private val sharedPreferences: SharedPreferences,
    private val loginDataSource: LoginDataSource,
    private val tokenLogger: TokenLogger,
) : TokenManager {
    /**
     * Held for the whole of getTokenHolder, so concurrent callers run one at a time. A caller that
     * waited behind a refresh then normally gets the new holder instead of starting another
     * refresh.
     */
    private val refreshMutex = Mutex()

    /**
     * Volatile so reads from other threads see the latest swap; it is written only in init and
     * updateToken.
     */
    @Volatile private var tokenHolder: TokenHolder

    init {
        // A failed read is logged and replaced by Empty, so construction does not throw on it.
        tokenHolder = loginDataSource.getStoredTokenHolder().getOrElse {
            Timber.tag("TOKEN_MANAGER")
            Timber.e(IllegalStateException("TokenHolder error: $it", it))
            TokenHolder.Empty
        }
    }

    override fun logRefreshState() {
        Timber.tag("TOKEN_MANAGER")
        Timber.d("HasRefreshToken: ${hasRefreshToken()}   -   TokenHolder: ${tokenHolder::class.simpleName}")
    }

    /**
     * True only for a Full holder with a non-blank refresh token; Empty and Unauthorized always
     * give false.
     */
    override fun hasRefreshToken(): Boolean = getRefreshToken().isNullOrBlank().not()

    /**
     * Falls back to the construction time when no timestamp was ever stored.
     */
    @Volatile private var lastRefreshTimestamp: Long = sharedPreferences.getLong(
        "PING_LAST_TOKEN_REFRESH_TIMESTAMP",
        System.currentTimeMillis(),
    )
    /**
     * Initialized after the init block, in declaration order, so it sees the loaded holder. A
     * non-Full holder or a null parse result gives EMPTY.
     */
    private var accessTokenPayload: AccessTokenPayload? =
        (tokenHolder as? TokenHolder.Full)
            ?.let { AccessTokenPayload.fromJwtToken(it.jwtAccessToken, gson) }
            ?: AccessTokenPayload.EMPTY

    override fun getAccessTokenPayload(): AccessTokenPayload? = accessTokenPayload

    /**
     * Branches are tested in order, so with no usable refresh token the result is Unauthorized
     * even when forceRefresh is true, and the stored holder is left unchanged.
     */
    override suspend fun getTokenHolder(forceRefresh: Boolean): TokenHolder {
        return refreshMutex.withLock {
            when {
                hasRefreshToken().not() -> TokenHolder.Unauthorized
                forceRefresh -> refreshToken("ForceRefresh")
                tokenHolder is TokenHolder.Empty -> refreshToken("EmptyToken")
                // The explicit cast is needed because tokenHolder is a mutable property, so the
                // is-check does not smart-cast it.
                tokenHolder is TokenHolder.Full &&
                        (tokenHolder as TokenHolder.Full).isAboutToExpire() -> refreshToken("ExpiredToken")
                else -> tokenHolder
            }
        }
    }

    override fun updateToken(
        newHolder: TokenHolder,
        source: String,
    ) {
        Timber.tag("TOKEN_MANAGER")
        Timber.d("Calling updateToken from: $source")
        // Assigned before the first log, so getRefreshToken in both log calls already reads the
        // new holder.
        tokenHolder = newHolder
        tokenLogger.logUpdate(
            refreshToken = getRefreshToken(),
            oldHolder = tokenHolder,
            newHolder = newHolder,
            source = source,
            isFinished = false,
        )

        when (newHolder) {
            is TokenHolder.Full -> {
                val currentTimestamp = System.currentTimeMillis()
                lastRefreshTimestamp = currentTimestamp
                // commit = true writes synchronously, so the timestamp is saved before updateToken
                // returns.
                sharedPreferences.edit(commit = true) {
                    putLong("PING_LAST_TOKEN_REFRESH_TIMESTAMP", currentTimestamp)
                }
                accessTokenPayload = AccessTokenPayload.fromJwtToken(newHolder.jwtAccessToken, gson)
            }

            is TokenHolder.Unauthorized -> {
                // Unauthorized also clears the holder kept by the login data source and resets the
                // payload. Empty changes nothing beyond the in-memory holder.
                loginDataSource.clearStoredTokenHolder(source)
                accessTokenPayload = AccessTokenPayload.EMPTY
            }

            is TokenHolder.Empty -> Unit
        }

        tokenLogger.logUpdate(
            refreshToken = getRefreshToken(),
            oldHolder = tokenHolder,
            newHolder = newHolder,
            source = source,
            isFinished = true,
        )

        if (newHolder is TokenHolder.Unauthorized) {
            // Dump the buffered token log entries once the session is lost
            synchronized(tokenLogger) {
                runCatching {
                    Timber.tag("TOKEN_LOGGER")
                    Timber.d("-------------------- Start Flushing --------------------")
                    var i = tokenLogger.firstIndex
                    val end = tokenLogger.lastIndex
                    // The range is half-open: with firstIndex 3 and lastIndex 6, keys "3", "4" and
                    // "5" are printed. Keys with no stored string are skipped.
                    while (i < end) {
                        tokenLogger.prefs.getString("$i", null)?.let {
                            Timber.tag("TOKEN_LOGGER")
                            Timber.d(it)
                        }
                        i++
                    }
                    Timber.tag("TOKEN_LOGGER")
                    Timber.d("-------------------- End Flushing --------------------")
                }.onFailure {
                    Timber.tag("TOKEN_LOGGER")
                    Timber.e(Exception("TokenLogger flush error: $it", it))
                }
            }

        }
    }

    override fun getLastRefreshTimestamp(): Long = lastRefreshTimestamp

    /**
     * Logs on every call with a non-Full holder, which includes each hasRefreshToken check.
     */
    private fun getRefreshToken(): String? = (tokenHolder as? TokenHolder.Full)?.refreshToken ?: run {
        Timber.tag("TOKEN_MANAGER")
        Timber.d("refreshToken is null! tokenHolder: $tokenHolder")
        null
    }

    /**
     * Reached only under refreshMutex through getTokenHolder. The returned holder is whatever the
     * Result handlers left in tokenHolder.
     */
    private suspend fun refreshToken(entryPoint: String): TokenHolder {
        Timber.tag("TOKEN_MANAGER")
        Timber.d("Calling refreshToken from: $entryPoint")
        tokenLogger.addEntry(
            title = "START_REFRESH",
            refreshToken = getRefreshToken(),
            oldHolder = tokenHolder,
            newHolder = null,
            extraData = "EntryPoint: $entryPoint",
        )

        loginDataSource.refreshToken(
            grantType = "refresh_token",
            refreshToken = getRefreshToken(),
        ).onSuccess { newHolder ->
            tokenLogger.addEntry(
                title = "SUCCESS",
                refreshToken = getRefreshToken(),
                oldHolder = tokenHolder,
                newHolder = newHolder,
                extraData = null,
            )
            updateToken(newHolder, "TokenManager_onRefreshTokenSuccess")
        }.onFailure { throwable ->
            val message = throwable.message
            // Only an invalid_grant login failure ends the session: the holder becomes
            // Unauthorized, which clears storage and flushes the log.
            if (throwable is LoginFailedException && throwable.error == "invalid_grant") {
                tokenLogger.addEntry(
                    title = "FAILURE",
                    refreshToken = getRefreshToken(),
                    oldHolder = tokenHolder,
                    newHolder = null,
                    extraData = "Error: ${throwable.message}",
                )
                Timber.tag("TOKEN_MANAGER")
                Timber.e(Exception("Refresh token failed! $message", throwable))
                Timber.tag("TOKEN_MANAGER")
                Timber.e(Exception("Refresh token failed! $message", throwable))
                updateToken(
                    TokenHolder.Unauthorized,
                    "TokenManager_onRefreshTokenFailure ($message)",
                )
            } else if (throwable is IOException) {
                // On an IOException the holder is left as it was, so the caller gets the previous,
                // possibly expiring, holder.
                Timber.tag("TOKEN_MANAGER")
                Timber.e(Exception("Network issue in refresh token: $message", throwable))
            } else {
                Timber.tag("TOKEN_MANAGER")
                Timber.e(Exception("Unexpected refresh token failure! $message", throwable))
                Timber.tag("TOKEN_MANAGER")
                Timber.e(Exception("Unexpected refresh token failure! $message", throwable))
                // Any other failure resets to Empty, so the next getTokenHolder call returns
                // Unauthorized, because Empty carries no refresh token.
                updateToken(
                    TokenHolder.Empty,
                    "TokenManager_onRefreshTokenFailure ($message)",
                )
            }
        }

        // Read after the handlers, so it reflects the success, Unauthorized or Empty update, or
        // the unchanged holder after a network error.
        val currentHolder = tokenHolder
        tokenLogger.addEntry(
            title = "FINISHED_REFRESH",
            refreshToken = getRefreshToken(),
            oldHolder = tokenHolder,
            newHolder = currentHolder,
            extraData = "EntryPoint: $entryPoint",
        )

        return currentHolder
    }
}
