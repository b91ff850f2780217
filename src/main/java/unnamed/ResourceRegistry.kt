/*
 * Keeps resources by string key in insertion order. clearAll releases each resource, then empties
 * the map.
 */
package unnamed

class ResourceRegistry {
    val entries: LinkedHashMap<String, RegisteredResource> =
        LinkedHashMap<String, RegisteredResource>()

    fun clearAll() {
        entries.values.forEach { value ->
            value.release()
        }
        entries.clear()
    }
}
