package dk.torletro.tvuniverse.login

import io.reactivex.functions.Consumer as ErrorConsumer

class TokenSaver(private val loginManager: LoginManagerKt, private val username: String) : ErrorConsumer<StsToken> {
    override fun accept(token: StsToken) {
        // Username is stored before the token response is handled.
        loginManager.loginManager.storeUsername(username)
        loginManager.loginManager.onTokenResponse(token)
    }
}
