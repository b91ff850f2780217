/*
 * Turns failed login requests into typed errors for an Rx error handler: HTTP 400 becomes
 * InvalidCredentialsError, and anything else is re-emitted unchanged.
 */
package dk.torletro.tvuniverse.login

import io.reactivex.functions.Function
import io.reactivex.Single

class CredentialsErrorMapper(private val loginManager: LoginManagerKt) : Function<Throwable, Single<Any>> {
    override fun apply(throwable: Throwable): Single<Any> {
        if (loginManager.isBadRequest(throwable)) {
            // The original throwable is kept as the cause.
            return Single.error(LoginManagerKt.InvalidCredentialsError(throwable))
        }
        else {
            return Single.error(throwable)
        }
    }
}
