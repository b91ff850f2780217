/*
 * Selector contract: register SelectorView.Listener callbacks and change position through
 * setIndex.
 */
package unnamed

interface IndexedSelector {
    fun addListener(listener: SelectorView.Listener)
    fun setIndex(direction: Int)
}
