package unnamed

class KeyIterator<K, V> : ArrayPairIterator<K, V, K>() {
    // Keys and values alternate in the buffer, so each step skips one value.
    @Suppress("UNCHECKED_CAST")
    override operator fun next(): K {
        // Keys and values alternate, so the index moves by 2 and the caller must keep it on an
        // even slot.
        val current = index
        index = current + 2
        return buffer[current] as K
    }
}
