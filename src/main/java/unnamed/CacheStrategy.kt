package unnamed

import okhttp3.Request
import okhttp3.Response

class CacheStrategy(
    val request: Request?,
    val response: Response?,
) {
    object Checker {
        /** Returns true if [response] can be stored to later serve another request.  */
        @JvmStatic
        fun isCacheable(request: Request, response: Response): Boolean {
            // Uncacheable response codes always go to the network.
            // This implementation doesn't support caching partial content.
            when (response.code) {
                // 308 sits after the numeric run but is cached on the same terms as 301.
                200,
                203,
                204,
                300,
                301,
                404,
                405,
                410,
                414,
                501,
                308,
                -> {
                    // These codes can be cached unless headers forbid it.
                }

                // Temporary redirects are cached only with explicit freshness or visibility: an
                // Expires header, a max-age, or public/private.
                302,
                307,
                -> {
                    // These codes can only be cached with the right response headers.
                    if (response.header("Expires") == null &&
                        response.cacheControl.maxAgeSeconds == -1 &&
                        !response.cacheControl.isPublic &&
                        !response.cacheControl.isPrivate
                    ) {
                        // Without any of those headers the redirect is treated as uncacheable.
                        return false
                    }
                }

                else -> {
                    // All other codes cannot be cached.
                    return false
                }
            }

            // A 'no-store' directive on request or response prevents the response from being cached.
            return (!response.cacheControl.noStore && !request.cacheControl.noStore)
        }
    }
}
