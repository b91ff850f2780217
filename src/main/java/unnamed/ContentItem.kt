/*
 * The shared shape of content: caches order items by id, and cards show the title.
 */
package unnamed

/** One piece of content shown as a card: its id and title. */
interface ContentItem {
    val id: String
    val title: String
}
