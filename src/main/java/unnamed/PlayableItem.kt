/*
 * A ListableItem that adds a title, a subtitle, a live flag, and one ItemDetail or a list of them.
 */
package unnamed

interface PlayableItem : ListableItem {
    val title: String
    val subtitle: String
    val isLive: Boolean
    fun detail(): ItemDetail?
    fun details(): ArrayList<ItemDetail?>
}
