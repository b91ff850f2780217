/*
 * Contract that exposes a ContentItemStore, accepts ContentItem lists and loads items by
 * OutputContentType.
 */
package unnamed

import dk.torletro.content.utils.OutputContentType

interface ContentItemSource {
    val source: ContentItemStore
    fun setItems(list: List<ContentItem>)
    fun loadItems(type: OutputContentType, list: List<String>): List<ContentItem>
}
