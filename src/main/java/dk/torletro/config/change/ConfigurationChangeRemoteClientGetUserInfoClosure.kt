package dk.torletro.config.change

import unnamed.ConfigurationChangeRemoteClient
import unnamed.d21

internal class ConfigurationChangeRemoteClientGetUserInfoClosure(
    private val client: ConfigurationChangeRemoteClient
) : suspend (d21) -> Any? {

    /**
     * Any failure from fetchUserInfo is rethrown here rather than returned, so the caller's
     * coroutine sees it as an exception.
     */
    override suspend fun invoke(scope: d21): Any? = client.userInfoRepository.fetchUserInfo().getOrThrow()
}
