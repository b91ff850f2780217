package unnamed

import dk.torletro.synopsis.ui.UIEvent
import dk.torletro.synopsis.ui.rows.season.selector.item.SeasonSelectorItemDataModel

class SeasonSelectorClickListener(@JvmField val presenter: SeasonSelectorPresenter) : ToolbarListener {

    /**
     * Emits the clicked item's action; any other model type throws ClassCastException.
     */
    override fun onToolbarChanged(dataModel: ListItem3) {
        presenter.events.emit(UIEvent.ItemClicked((dataModel as SeasonSelectorItemDataModel).getAction()))
    }
}
