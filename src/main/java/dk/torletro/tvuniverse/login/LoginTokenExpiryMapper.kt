/*
 * Rx mapper that stamps an expiry time onto a token and passes the same instance on.
 */
package dk.torletro.tvuniverse.login

import io.reactivex.functions.Function

object LoginTokenExpiryMapper : Function<StsToken, StsToken> {
    override fun apply(token: StsToken): StsToken {
        token.generateExpiryTime()
        return token
    }
}
