/*
 * Turns toolbar callbacks into ItemClicked UI events carrying the button's action, passed to
 * events.e. Items that are not ActionButtonDataModel fail the cast.
 */
package unnamed

import dk.torletro.synopsis.ui.UIEvent
import dk.torletro.synopsis.ui.rows.hero.actionbar.item.ActionButtonDataModel

class ItemClickForwarder(private val events: kotlinx.coroutines.flow.d) : ToolbarListener {
    override fun onToolbarChanged(dataModel: CallbackListItem) {
        val action = (dataModel as ActionButtonDataModel).action
        events.e(UIEvent.ItemClicked(action))
    }
}
