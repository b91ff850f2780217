/*
 * Combines config and coroutine-context ownership with getters for a client connection, a URL and
 * an attribute store.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

interface SessionContext : ConfigProvider, CoroutineContextOwner {

    fun getClient(): Connection

    fun getUrl(): Url

    fun getConfig(): AttributeStore

    override val coroutineContext: CoroutineContext
}
