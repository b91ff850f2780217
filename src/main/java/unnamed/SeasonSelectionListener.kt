/*
 * Is a function object over SeasonSelectorDataModel; each call copies the selector's displayText
 * onto the explorer view's text, so registering it as a change callback keeps the two in step.
 */
package unnamed

import dk.torletro.synopsis.ui.rows.season.MobileSeasonExplorerView
import dk.torletro.synopsis.ui.rows.season.selector.SeasonSelectorDataModel

/** Shows the selected season's name on the season explorer, at once and on each change. */
class SeasonSelectionListener(
    private val view: MobileSeasonExplorerView,
    private val selector: SeasonSelectorDataModel,
) : (SeasonSelectorDataModel) -> kotlin.Unit {
    override fun invoke(dataModel: SeasonSelectorDataModel) {
        view.text = selector.displayText
    }
}
