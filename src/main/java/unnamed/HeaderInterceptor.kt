/*
 * Copies every request with Origin set to baseUrl minus trailing slashes, replacing any earlier
 * Origin; a base ending "api//" is sent ending "api".
 */
package unnamed

import okhttp3.Interceptor
import okhttp3.Response

/**
 * The channel shop client's interceptor (ServiceDefinitions2): its requests carry the app's
 * backend root, which it is built with, as their Origin header.
 */
class HeaderInterceptor(private val baseUrl: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("Origin", baseUrl.trimEnd('/')).build())
}
