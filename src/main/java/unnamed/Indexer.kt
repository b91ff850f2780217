/*
 * Maps an item to an integer position through indexOf.
 */
package unnamed

interface Indexer {
    fun indexOf(item: Any): Int
}
