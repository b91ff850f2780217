/*
 * Key view over a HashMapBuilder: size, membership, clear and remove all delegate to the map, so
 * changes show in both, while add always throws UnsupportedOperationException.
 */
package unnamed

class HashMapKeySet<K, V>(@JvmField val map: HashMapBuilder<K, V>) : MutableSetBase<K>() {
    public override fun elementCount(): Int = map.size

    public override fun add(element: K): Boolean = throw UnsupportedOperationException()

    public override fun clear() {
        map.clear()
    }

    public override operator fun contains(element: K): Boolean = map.containsKey(element)

    public override operator fun iterator(): MutableIterator<K> {
        val infos = Array<NodeIterator?>(8) { null }
        for (i in infos.indices)
            infos[i] = NodeKeysIterator()
        return MapKeysIterator(map, infos)
    }

    /**
     * Returns false without touching the map when the key is absent.
     */
    public override fun remove(element: K): Boolean {
        return if (map.containsKey(element)) {
            map.remove(element)
            true
        } else
            false
    }
}
