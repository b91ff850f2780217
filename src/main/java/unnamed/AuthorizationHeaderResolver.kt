/*
 * Returns "Authorization" when the URL contains any sensitive host, matching case exactly, and
 * otherwise "X-Authorization"; with no hosts it always returns the latter.
 */
package unnamed

class AuthorizationHeaderResolver constructor(vararg val sensitiveHosts: String) {

    fun headerNameFor(url: String): String = when {
        sensitiveHosts.any { url.contains(it, false) } -> "Authorization"
        else -> "X-Authorization"
    }
}
