/*
 * Holds a zero default value and a single shared ConcurrentHashMap named NO_WEIGHER.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap

object CacheConstants {
    const val DEFAULT_VALUE: Int = 0
    @Suppress(names = ["ConstPropertyName", "PropertyName"])
    val NO_WEIGHER = ConcurrentHashMap<Object, Object>()
}
