/*
 * Immutable URL value whose identity is its full string, since equality, hash and toString use
 * urlString alone. The port is checked on construction, a missing proxy falls back to a default,
 * and path and query are cut from the string on first access.
 */
package unnamed

import java.util.ArrayList

public class Url internal constructor(
    proxy: ProxyConfig?,
    public val host: String,
    public val port: Int,
    pathSegments: ArrayList<String>,
    public val parameters: SingletonProvider,
    fragment: String,
    public val user: String?,
    public val password: String?,
    public val urlString: String,
) {

    init {
        // Rejects ports outside 0..65535 with IllegalArgumentException; 0 passes.
        require(port in 0..65535) {
            "Port must be between 0 and 65535, or 0 if not set. Provided: $port"
        }
        lazy { pathSegments }
    }

    public val proxy: ProxyConfig? = proxy

    /**
     * Never null: a missing proxy becomes ProxyConfig.DEFAULT, while proxy keeps the value as
     * given.
     */
    internal val resolvedProxy: ProxyConfig = proxy ?: ProxyConfig.DEFAULT

    init {
        lazy {
            if (pathSegments.isEmpty()) ""
            else urlString
        }
        lazy { urlString.substringAfter('#', "") }
        lazy { urlString.substringBefore('#') }
    }

    /**
     * Text before the first '?' and '#'; for "/a/b?x=1#top" this is "/a/b".
     */
    public val encodedPath: String by lazy {
        urlString.substringBefore('?').substringBefore('#')
    }

    /**
     * For "/a/b?x=1#top" this yields "x=1"; with no '?' it is empty.
     */
    public val encodedQuery: String by lazy {
        urlString.substringAfter('?', "").substringBefore('#')
    }

    init {
        lazy { urlString.substringBefore('?') }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as Url
        // Two Urls with the same string are equal even if their host, port or proxy fields differ.
        return urlString == other.urlString
    }

    override fun hashCode(): Int = urlString.hashCode()

    override fun toString(): String = urlString
}
