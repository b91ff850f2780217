/*
 * Holds settings, a clock and a thread-safe map of cached entries.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap

class ResourceCache(
    val settings: Settings,
    val clock: Clock
) {
    val entries: ConcurrentHashMap<LayoutInfo, ValueWrapper> = ConcurrentHashMap()
}
