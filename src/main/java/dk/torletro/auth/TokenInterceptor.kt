/*
 * Attaches an access token to each outgoing OkHttp request and, on a 401, fetches a refreshed
 * token and retries the request once. intercept gets the current token through getTokenHolder,
 * which runs the TokenManager lookup in a coroutine on the injected context and blocks the network
 * thread until it finishes. When there is no usable token, a 401 response is built locally. That
 * response is returned directly, or fed into the same refresh path when a refresh token exists.
 * proceedWithRefreshedToken is synchronized on the interceptor, and a retry that still fails is
 * logged in detail and followed by a logout in the background.
 */
package dk.torletro.auth

import com.google.gson.Gson
import dk.torletro.auth.token.JwtToken
import dk.torletro.auth.token.TokenHolder
import dk.torletro.auth.token.payload.AccessTokenPayload
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import unnamed.ErrorResponse
import unnamed.AuthorizationHeaderResolver
import timber.log.Timber
import unnamed.LoginManager
import unnamed.MediaSessionHolder
import unnamed.TokenFormat
import unnamed.TokenManager

internal class TokenInterceptor(
    private val scope: CoroutineContext,
    private val gson: Gson,
    private val tokenManager: TokenManager,
    private val tokenRefresher: LoginManager,
    private val headerNameMapper: AuthorizationHeaderResolver,
    private val deviceInfo: MediaSessionHolder,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // runBlocking is needed because intercept is a blocking API. The OkHttp thread waits for
        // the token lookup, and any exception thrown by TokenManager surfaces here.
        val tokenHolder = runBlocking {
            getTokenHolder(refresh = false)
        }
        val originalRequest = chain.request()
        return when (tokenHolder) {
            is TokenHolder.Full -> {
                val requestWithToken = originalRequest.newBuilder()
                    .header(headerNameMapper.headerNameFor(originalRequest.url.host), tokenHolder.accessToken)
                    .build()
                chain.proceed(requestWithToken).let {
                    // There is only one retry: proceedWithRefreshedToken never calls intercept
                    // again, so an auth error on the retried request goes back to the caller.
                    if (it.isAuthError()) {
                        proceedWithRefreshedToken(chain, requestWithToken, it)
                    } else {
                        it
                    }
                }
            }
            else -> {
                // For a holder other than Full, nothing is sent to the server first. If a refresh
                // token exists, the locally built 401 becomes the fallback response when the
                // refresh yields no usable token.
                if (tokenManager.hasRefreshToken()) {
                    val unauthorizedResponse = buildUnauthorizedResponse(originalRequest, tokenHolder)
                    proceedWithRefreshedToken(chain, originalRequest, unauthorizedResponse)
                } else {
                    buildUnauthorizedResponse(originalRequest, tokenHolder)
                }
            }
        }
    }

    // The token is fetched in a separate coroutine running on [scope] and handed back through the
    // continuation, a failure included, so it is thrown to the caller.
    private suspend fun getTokenHolder(delay: Long = 0, refresh: Boolean): TokenHolder = suspendCancellableCoroutine { cont ->
        GlobalScope.launch(scope) {
            // intercept passes the default delay of 0, so it does not wait here. The refresh path
            // passes 100 ms, which is spent before TokenManager is called.
            delay(delay)
            cont.resumeWith(runCatching { tokenManager.getTokenHolder(refresh) })
        }
    }

    /**
     * The response is built in memory without any network call. Its code 401 makes callers treat
     * it like a server auth error, and the holder's toString ends up in the status message.
     */
    private fun buildUnauthorizedResponse(originalRequest: Request, tokenHolder: TokenHolder): Response {
        val message: String = "TokenInterceptor - TokenHolder is not valid: $tokenHolder"
        return Response.Builder()
            .request(originalRequest)
            .protocol(Protocol.HTTP_1_1)
            .code(401)
            .message(message)
            .body(
                "{\"errorcode\":1024,\"error\":\"Invalid user session\"}"
                    .toResponseBody("text/plain".toMediaTypeOrNull())
            )
            .build()
    }

    /**
     * In effect only code 401 returns true, so a 403 or 5xx response passes through unchanged
     * without a refresh.
     */
    private fun Response.isAuthError(): Boolean {
        // The error body of a 400 is parsed but not evaluated, so a 400 never counts as an auth error.
        val isAuthError400 = if (code == 400) {
            // The body is peeked, so a 400 body can still be read downstream. Parse errors are
            // swallowed.
            runCatching {
                gson.fromJson(peekBody(Long.MAX_VALUE).string(), ErrorResponse.Payload::class.java)
            }
            false
        } else {
            false
        }

        return (code == 401 || isAuthError400)
    }

    private fun logRefreshFailure(originalRequest: Request,
                                  requestWithToken: Request,
                                  responseAfterRefresh: Response) {
        // A leading "Bearer " is stripped from both header values, if present, so the comparison
        // and JWT parsing see the bare token. A missing header becomes an empty string.
        val originalToken = originalRequest.headers[headerNameMapper.headerNameFor(originalRequest.url.host)].orEmpty().removePrefix("Bearer ")
        val tokenAfterRefresh = requestWithToken.headers[headerNameMapper.headerNameFor(requestWithToken.url.host)].orEmpty().removePrefix("Bearer ")
        val isTokenChanged = originalToken != tokenAfterRefresh
        val isOriginalTokenEmpty = TokenFormat.describe(originalToken)
        val isTokenAfterRefreshEmpty = TokenFormat.describe(tokenAfterRefresh)
        val expirationOriginalTokenAccessTokenPayload = parseAccessTokenPayload(originalToken)
            .loggingExpirationString()
        val expirationFinalAccessTokenPayload = parseAccessTokenPayload(tokenAfterRefresh)
            .loggingExpirationString()
        val isOriginalTokenValid = JwtToken(originalToken).isValid
        val isTokenAfterRefreshValid = JwtToken(tokenAfterRefresh).isValid
        val message = "Token is refreshed, but still getting auth error!" +
                " Therefore logging out the user! " +
                "  Has the token changed after refreshing? $isTokenChanged" +
                "   Is any of access tokens empty? [first request: $isOriginalTokenEmpty, second request: $isTokenAfterRefreshEmpty]" +
                "   access tokens expiration: [first request: $expirationOriginalTokenAccessTokenPayload, second request: $expirationFinalAccessTokenPayload]" +
                "   Are access tokens valid? [first request: $isOriginalTokenValid, second request: $isTokenAfterRefreshValid]" +
                "   Http: [${responseAfterRefresh.code}:${responseAfterRefresh.message}] - Body: [${responseAfterRefresh.peekBody(Long.MAX_VALUE).string().take(200)}]" +
                " - Request: ${requestWithToken.url} - DeviceUID: ${deviceInfo.deviceUid()}" +
                " - AccessTokenPayload: ${tokenManager.getAccessTokenPayload()}"

        // The tag is set again before each call because a Timber tag set this way applies only to
        // the next log call.
        Timber.tag("TOKEN_INTERCEPTOR")
        Timber.w(Exception(message))
        Timber.tag("TOKEN_INTERCEPTOR")
        Timber.e(Exception(message))
    }

    /**
     * The lock is the interceptor instance. When several requests hit auth errors at once, their
     * refreshes run one after another, and each caller still asks TokenManager for its own
     * refresh.
     */
    @Synchronized
    private fun proceedWithRefreshedToken(chain: Interceptor.Chain, originalRequest: Request, responseBeforeTokenRefresh: Response): Response {
        val tokenHolderFromSecondAttempt: TokenHolder = runBlocking {
            getTokenHolder(delay = 100, refresh = true)
        }
        val refreshedAndValidatedToken: String = when (tokenHolderFromSecondAttempt) {
            is TokenHolder.Empty -> {
                val message = "Token is refreshed, but it is Empty."
                Timber.tag("TOKEN_INTERCEPTOR")
                Timber.w(Exception("$message - Request: ${originalRequest.url}"))
                // An Empty result returns the earlier response, either the server's 401 or the
                // locally built one, and does not log the user out.
                return responseBeforeTokenRefresh
            }

            is TokenHolder.Unauthorized -> {
                val message = "Token is refreshed, but it is Unauthorized."
                Timber.tag("TOKEN_INTERCEPTOR")
                Timber.w(Exception("$message - Request: ${originalRequest.url}"))
                Timber.tag("TOKEN_INTERCEPTOR")
                Timber.e(Exception("$message - Request: ${originalRequest.url}"))
                // The logout is launched without waiting for it, so this request returns the
                // earlier response immediately.
                GlobalScope.launch {
                    tokenRefresher.logout()
                }
                return responseBeforeTokenRefresh
            }

            is TokenHolder.Full -> {
                tokenHolderFromSecondAttempt.accessToken
            }
        }

        // A Full holder with a blank token is handled like a failed refresh, and the earlier
        // response is returned still open.
        if (refreshedAndValidatedToken.isBlank()) return responseBeforeTokenRefresh

        try {
            // The earlier response is closed only when a retry will follow, which releases its
            // connection before proceeding again. A failure to close is logged and not rethrown.
            responseBeforeTokenRefresh.close()
        } catch (e: Throwable) {
            Timber.tag("TOKEN_INTERCEPTOR")
            Timber.e(Exception("Failed to close response: ${e.message}", e))
        }
        val requestWithToken = originalRequest.newBuilder()
            .header(headerNameMapper.headerNameFor(originalRequest.url.host), refreshedAndValidatedToken)
            .build()

        // apply returns the retried response unchanged even when it is an auth error, while
        // logging and logout happen as side effects.
        return chain.proceed(requestWithToken).apply {
            if (this.isAuthError()) {
                logRefreshFailure(originalRequest, requestWithToken, this)
                GlobalScope.launch {
                    tokenRefresher.logout()
                }
            }
        }
    }

    /**
     * This never throws. A parse error or a null result from Gson maps to
     * AccessTokenPayload.EMPTY, so building the failure log cannot fail at this step.
     */
    private fun parseAccessTokenPayload(token: String): AccessTokenPayload {
        val jwtToken = JwtToken(token)
        return runCatching {
            gson.fromJson(jwtToken.payload, AccessTokenPayload::class.java) ?: AccessTokenPayload.EMPTY
        }.getOrElse {
            Timber.tag("TOKEN_INTERCEPTOR")
            Timber.d("Unable to parse AccessTokenPayload! ${it.message}")
            AccessTokenPayload.EMPTY
        }
    }

}
