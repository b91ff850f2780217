/*
 * Every request leaves with Accept set to application/json; header() replaces any Accept value the
 * request already carried.
 */
package unnamed

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Asks the NPVR service for JSON on every request of its client.
 */
class NpvrRequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("Accept", "application/json").build())
}
