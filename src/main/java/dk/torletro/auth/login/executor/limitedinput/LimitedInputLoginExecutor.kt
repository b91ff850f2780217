/*
 * Runs the OAuth 2.0 device authorization grant for devices with limited input. It requests a
 * device code, shows the user code and verification URIs through the presenter, then polls for a
 * token at the server's interval. Success hides loading, and any failure from either stage goes to
 * showError.
 */
package dk.torletro.auth.login.executor.limitedinput

import dk.torletro.auth.data.datasource.LoginDataSource
import dk.torletro.auth.data.model.VerificationCodeResponseModel
import dk.torletro.auth.login.exception.CodeExpiredException
import dk.torletro.auth.login.exception.LoginFailedException
import dk.torletro.auth.token.TokenHolder
import kotlinx.coroutines.delay
import unnamed.LoginContract
import unnamed.LoginExecutor
import unnamed.LoginListener
import java.util.concurrent.TimeUnit

internal class LimitedInputLoginExecutor(
    private val dataSource: LoginDataSource,
    private val presenter: LoginContract,
) : LoginExecutor {

    /**
     * The presenter is also the listener.
     */
    override fun listener(): LoginListener = presenter

    override suspend fun execute(): Result<TokenHolder.Full> {
        presenter.showLoading()

        // A failed code request is passed on as is, so polling never starts.
        return dataSource.getVerificationCode()
            .fold(
                onSuccess = { data -> handleLimitedInputCode(data) },
                onFailure = { exception -> Result.failure(exception) },
            )
            .onSuccess { presenter.hideLoading() }
            .onFailure { presenter.showError(it) }
    }

    private suspend fun handleLimitedInputCode(data: VerificationCodeResponseModel): Result<TokenHolder.Full> {
        presenter.showVerification(
            verificationCode = data.userCode,
            verificationUri = data.verificationUri,
            verificationUriComplete = data.verificationUriComplete,
        )

        val deviceCode = data.deviceCode
        // The server gives the interval in seconds, so a value of 5 becomes 5000 ms.
        val interval = TimeUnit.SECONDS.toMillis(data.interval.toLong())
        return startAuthenticationPolling(deviceCode, interval)
    }

    // Polls until the result is something other than "authorization_pending", waiting the interval before each poll.
    private suspend fun startAuthenticationPolling(deviceCode: String, interval: Long): Result<TokenHolder.Full> {
        delay(interval)

        while (true) {
            // noinspection HardCodedStringLiteral
            val response = dataSource.pollAuthentication("urn:ietf:params:oauth:grant-type:device_code", deviceCode)
            // Only a LoginFailedException carries an error code, so any other failure yields null
            // here and ends polling.
            val error = (response.exceptionOrNull() as? LoginFailedException?)?.error

            if (error != "authorization_pending") {
                response.exceptionOrNull()?.let {
                    // "expired_token" becomes a CodeExpiredException, which separates an expired
                    // code from other failures.
                    return when ((it as? LoginFailedException?)?.error) {
                        "expired_token" -> Result.failure(CodeExpiredException(null))
                        else -> Result.failure(it)
                    }
                }

                // Reached only on success, which carries the full token holder.
                return response
            }

            // Polling repeats for as long as the server answers "authorization_pending".
            delay(interval)
        }
    }
}
