package dk.torletro.tvuniverse.login

import io.reactivex.functions.Function as ResultMapper
import io.reactivex.Single as RxSingle

class CredentialsErrorMapper(private val loginManager: LoginManagerKt) : ResultMapper<Throwable, RxSingle<Any>> {
    override fun apply(throwable: Throwable): RxSingle<Any> {
        // A 400 from the token endpoint is treated as wrong credentials; every other error passes
        // through unchanged.
        if (loginManager.isBadRequest(throwable)) {
            return RxSingle.error(LoginManagerKt.InvalidCredentialsError(throwable))
        }
        else {
            return RxSingle.error(throwable)
        }
    }
}
