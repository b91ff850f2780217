/*
 * Rx success consumer for a login: it stores the username, then hands the token to the shared
 * AuthManager.
 */
package dk.torletro.tvuniverse.login

import io.reactivex.functions.Consumer

class TokenSaver(private val loginManager: LoginManagerKt, private val username: String) : Consumer<StsToken> {
    override fun accept(token: StsToken) {
        loginManager.loginManager.storeUsername(username)
        loginManager.loginManager.onTokenResponse(token)
    }
}
