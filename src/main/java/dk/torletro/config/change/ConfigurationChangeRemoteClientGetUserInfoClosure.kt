/*
 * Exposes a client's user-info fetch as a suspend function of a coroutine scope.
 */
package dk.torletro.config.change

import unnamed.ConfigurationChangeRemoteClient
import kotlinx.coroutines.CoroutineScope

internal class ConfigurationChangeRemoteClientGetUserInfoClosure(
    private val client: ConfigurationChangeRemoteClient
) : suspend (CoroutineScope) -> Any? {

    /**
     * getOrThrow rethrows a failed fetch rather than returning it.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? = client.userInfoRepository.fetchUserInfo().getOrThrow()
}
