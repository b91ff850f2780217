/*
 * Suspending login method that returns a full token holder inside a Result and exposes its
 * listener.
 */
package unnamed

import dk.torletro.auth.token.TokenHolder

/**
 * One way of logging in (delegated, limited input): runs the login and reports to its listener.
 */
interface LoginExecutor {
    fun listener(): LoginListener
    suspend fun execute(): Result<TokenHolder.Full>
}
