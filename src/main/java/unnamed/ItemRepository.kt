/*
 * Declares looking up items by a list of ids and setting the item list.
 */
package unnamed

interface ItemRepository<T : ContentItem> {
    fun lookupItems(ids: List<String>): List<T>

    fun setItems(list: List<T>)
}
