/*
 * Adapts a LoginExecutor to TokenProvider by delegating both members to it.
 */
package unnamed

import dk.torletro.auth.token.TokenHolder

/**
 * The TokenProvider of a login method: runs its executor, whose listener is the state the login
 * screen shows.
 */
class ExecutorTokenProvider(private val executor: LoginExecutor) : TokenProvider {
    /**
     * Read anew from the executor on each access, never cached.
     */
    override val state: TokenState get() = executor.listener()
    override suspend fun fetchToken(): Result<TokenHolder.Full> = executor.execute()
}
