/*
 * Callback that is handed the toolbar list item when the toolbar changes.
 */
package unnamed

interface ToolbarListener {
    fun onToolbarChanged(component: CallbackListItem)
}
