/*
 * On a click, casts the data model to SeasonSelectorItemDataModel and passes an ItemClicked event
 * carrying its action to tryEmit on the presenter's events.
 */
package unnamed

import dk.torletro.synopsis.ui.UIEvent
import dk.torletro.synopsis.ui.rows.season.selector.item.SeasonSelectorItemDataModel

class SeasonSelectorClickListener(@JvmField val presenter: SeasonSelectorPresenter) : (BaseDataModel) -> kotlin.Unit {

    override fun invoke(dataModel: BaseDataModel) {
        presenter.events.tryEmit(UIEvent.ItemClicked((dataModel as SeasonSelectorItemDataModel).action))
    }
}
