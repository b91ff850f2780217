/*
 * Scrolling commands: to a ScrollOffset, to the end, or to an item index.
 */
package unnamed

interface ScrollController {
    fun scrollToOffset(offset: ScrollOffset)
    fun scrollToEnd()
    fun scrollToItem(index: Int)
}
