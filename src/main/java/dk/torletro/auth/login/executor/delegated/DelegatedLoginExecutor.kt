/*
 * Runs an authorization-code login with a hashed code challenge. execute notifies the listener,
 * builds the authorization URL from a random verifier made once per instance, and passes it to the
 * listener. It then suspends until the listener reports a redirect whose query-stripped form
 * equals the login redirect URI. The code parameter of that redirect is exchanged through the data
 * source together with the same verifier. The listener is told whether this succeeded or failed
 * before the Result is returned.
 */
package dk.torletro.auth.login.executor.delegated

import android.net.Uri
import android.util.Base64
import dk.torletro.auth.data.datasource.LoginDataSource
import dk.torletro.auth.login.exception.LoginFailedException
import dk.torletro.auth.token.TokenHolder
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.SecureRandom
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import unnamed.DelegatedLoginListener
import unnamed.LoginDependency
import unnamed.LoginEndpoints
import unnamed.LoginExecutor
import unnamed.LoginListener

/**
 * Login-Executor used for authenticating through the delegated (redirect based) method
 */
internal class DelegatedLoginExecutor(
    private val endpoints: LoginEndpoints,
    dependency: LoginDependency,
    private val dataSource: LoginDataSource,
    private val authListener: DelegatedLoginListener,
) : LoginExecutor {

    override fun listener(): LoginListener = authListener

    override suspend fun execute(): Result<TokenHolder.Full> {
        authListener.onLoginStarted()
        // The URL is rebuilt on each call, but its challenge always comes from this instance's
        // single verifier, so repeated calls reuse one verifier.
        val authUrl = buildAuthorizationCodeUrl()

        // suspends until the listener reports the login redirect
        val redirect: Uri = suspendCancellableCoroutine { continuation ->
            authListener.openAuthorization(
                authUrl,
                successExpression = { redirected ->
                    // filter out parameters:
                    // exampleapp://login?code=xyz -> exampleapp://login
                    val uriWithQuery =
                        redirected
                            .buildUpon()
                            .clearQuery()
                            .build()
                            .toString()
                    val success = uriWithQuery == LOGIN_REDIRECT_URI
                    if (success) {
                        // Resumes only on a matching redirect. A non-matching one returns false to
                        // the listener and leaves the coroutine suspended, so the login waits for
                        // a later redirect or for cancellation.
                        continuation.resume(redirected)
                    }
                    return@openAuthorization success
                },
            )
        }

        // A redirect without a code ends as a failed Result rather than a thrown exception. Either
        // outcome reaches the listener before the Result is returned.
        return retrieveToken(
            redirect = redirect,
            codeVerifier = codeVerifier,
        ).onSuccess { tokens ->
            authListener.onLoginSucceeded()
        }.onFailure { exception ->
            authListener.onLoginFailed(exception)
        }
    }

    // AUTHORIZATION CODE
    /**
     * Random code verifier; its SHA-256 hash is sent as the code challenge
     * in the authorization request.
     */
    private val codeVerifier: String = ByteArray(32)
        .apply { SecureRandom().nextBytes(this) }
        .let { bytes ->
            Base64.encodeToString(bytes, Base64.NO_PADDING or Base64.URL_SAFE)
        }

    /**
     * Appends the two path segments to the base URL, so a base ending in /x gives
     * /x/as/authorization.oauth2 followed by the query. The Uri builder percent-encodes the
     * values, for example the space in the scope.
     */
    private fun buildAuthorizationCodeUrl(): String =
        Uri.parse(endpoints.baseUrl)
            .buildUpon()
            .appendPath(AUTHORIZE_PATH)
            .appendPath(AUTHORIZE_OAUTH_PATH)
            .appendQueryParameter(CLIENT_ID_PARAM, CLIENT_ID_VALUE)
            .appendQueryParameter(RESPONSE_TYPE_PARAM, RESPONSE_TYPE_VALUE)
            .appendQueryParameter(REDIRECT_URI_PARAM, LOGIN_REDIRECT_URI)
            .appendQueryParameter(CODE_CHALLENGE_PARAM, getCodeChallenge())
            .appendQueryParameter(CODE_CHALLENGE_METHOD, CODE_CHALLENGE_METHOD_VALUE)
            .appendQueryParameter(SCOPE_PARAM, SCOPE_PARAM_VALUE)
            .appendQueryParameter(PROMPT_PARAM, PROMPT_PARAM_VALUE)
            .build()
            .toString()

    /**
     * The SHA-256 digest is 32 bytes, and unpadded Base64url of 32 bytes is 43 characters. As a
     * result, take(43) keeps the whole encoded value.
     */
    private fun getCodeChallenge(): String {
        // The verifier is 32 random bytes in unpadded Base64url, which gives 43 characters that
        // are all ASCII. This encoding therefore loses nothing.
        val bytes = codeVerifier.toByteArray(StandardCharsets.US_ASCII)
        val md = MessageDigest.getInstance(SHA_256)
        val digest = md.digest(bytes)

        return Base64.encodeToString(
            digest,
            Base64.NO_PADDING or Base64.URL_SAFE,
        ).take(CODE_CHALLENGE_LENGTH)
    }

    /**
     * Sends the authorization_code grant type and returns the data source's Result unchanged.
     */
    private suspend fun exchangeAuthorizationCodeWithToken(
        authorizationCode: String,
        codeVerifier: String,
    ): Result<TokenHolder.Full> =
        dataSource.exchangeAuthorizationCode(
            grantType = GRANT_TYPE_AUTHORIZATION_CODE,
            authorizationCode = authorizationCode,
            codeVerifier = codeVerifier,
        )

    /**
     * A present but empty code, as in code=, yields an empty string rather than null, so it is
     * still sent for exchange.
     */
    private suspend fun retrieveToken(
        redirect: Uri,
        codeVerifier: String,
    ): Result<TokenHolder.Full> =
        redirect
            .getQueryParameter(QUERY_AUTHORIZATION_CODE)
            ?.let { authorizationCode ->
                exchangeAuthorizationCodeWithToken(
                    authorizationCode = authorizationCode,
                    codeVerifier = codeVerifier,
                )
            } ?: Result.failure(LoginFailedException("No authorization code in the redirected uri!"))

    private companion object {
        const val AUTHORIZE_PATH = "as"
        const val AUTHORIZE_OAUTH_PATH = "authorization.oauth2"
        const val CODE_CHALLENGE_LENGTH = 43
        // Serves both as the redirect_uri sent to the server and as the value a redirect must
        // equal, once its query is cleared, to finish the login.
        const val LOGIN_REDIRECT_URI = "exampleapp://login"
        const val GRANT_TYPE_AUTHORIZATION_CODE = "authorization_code"
        const val QUERY_AUTHORIZATION_CODE = "code"

        // Query params
        const val CLIENT_ID_PARAM = "client_id"
        const val RESPONSE_TYPE_PARAM = "response_type"
        const val REDIRECT_URI_PARAM = "redirect_uri"
        const val CODE_CHALLENGE_PARAM = "code_challenge"
        const val CODE_CHALLENGE_METHOD = "code_challenge_method"
        const val SCOPE_PARAM = "scope"
        const val PROMPT_PARAM = "prompt"
        const val CLIENT_ID_VALUE = "YOUR_CLIENT_ID"
        const val RESPONSE_TYPE_VALUE = "code"
        const val PROMPT_PARAM_VALUE = "login"
        // Tells the server that the challenge is the SHA-256 hash from getCodeChallenge, not the
        // verifier itself.
        const val CODE_CHALLENGE_METHOD_VALUE = "S256"
        const val SCOPE_PARAM_VALUE = "profile openid"

        // Crypto values
        const val SHA_256 = "SHA-256"
    }
}
