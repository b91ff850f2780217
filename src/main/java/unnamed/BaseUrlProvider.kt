/*
 * Asks EnvironmentHolder anew on every getUrl call; nothing is cached here.
 */
package unnamed

/**
 * The backend root (EnvironmentHolder) for clients that send it along, such as the channel shop's
 * header interceptor.
 */
class BaseUrlProvider {
    fun getUrl(): String = EnvironmentHolder.baseUrl()
}
