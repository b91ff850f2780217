/*
 * Base for map-builder entry sets whose membership and removal checks go to the backing map; it
 * assumes the concrete class is MapBuilderEntries.
 */
package unnamed

internal abstract class MapEntrySetBase<E, K, V> : AbstractSetBase<E>()
        where E : Map.Entry<K, V> {

    final override operator fun contains(element: E): Boolean {
        if (element !is Map.Entry<*, *>)
            return false
        // Entries are looked up in the map backing the builder's entry set
        val backingMap = (this as MapBuilderEntries<K, V>).backingMap
        val mappedValue = backingMap[element.key]
        // A null lookup is ambiguous, so a null-valued entry matches only if the key is present.
        return if (mappedValue != null) {
            mappedValue == element.value
        } else {
            element.value == null && backingMap.containsKey(element.key)
        }
    }

    final override fun remove(element: E): Boolean {
        if (element !is Map.Entry<*, *>)
            return false
        return (this as MapBuilderEntries<K, V>).backingMap.remove(element.key, element.value)
    }

}
