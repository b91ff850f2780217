/*
 * Computes a hash map capacity for an expected size, and builds a single-entry map from a pair.
 */
package unnamed

open class MapCapacity protected constructor() : MapsSupport(0) {

    companion object {
        /**
         * Sizes under 3 get one extra, larger ones are divided by 0.75 plus one, e.g. 12 gives 17.
         * Sizes of 2^30 or more clamp to Int.MAX_VALUE, and negatives pass through unchanged.
         */
        fun newCapacity(size: Int): Int {
            var n = size

            if (n >= 0) {
                n = if (n < 3) {
                    n + 1
                } else if (n < 1073741824) {
                    (n.toFloat() / 0.75f + 1.0f).toInt()
                } else {
                    2147483647
                }
            }
            return n
        }

        fun <K, V> mapOfPair(pair: Pair<K, V>): Map<K, V> {
            val map = java.util.Collections.singletonMap(pair.first, pair.second)
            return map
        }
    }
}
