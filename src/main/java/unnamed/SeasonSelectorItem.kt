/*
 * Details-list row that holds a season selector and the rows of each season, keyed by season in
 * insertion order, and supplies the rows of whichever season the selector currently marks as
 * selected.
 */
package unnamed

import dk.torletro.synopsis.SynopsisAction.NavigateSeasonSelector
import dk.torletro.synopsis.ui.rows.season.selector.SeasonSelectorDataModel

public data class SeasonSelectorItem(
    val action: NavigateSeasonSelector,
    val seasonSelectorDataModel: SeasonSelectorDataModel,
    val seasonDataModels: LinkedHashMap<Int?, List<DetailsListRow>>
) : DetailsListRow(), SeasonRowsProvider {
    override fun getTypeName(): String {
        return "SeasonExplorerRow"
    }

    override fun getSeasonRows(): List<DetailsListRow> {
        val selectedSeasonKey = seasonSelectorDataModel.selected.season
        // The selected season has to be a key of the map, or the !! throws NullPointerException.
        return seasonDataModels[selectedSeasonKey]!!
    }

    /**
     * Hashes action.dataModel rather than the whole action, so actions with equal data models give
     * equal hashes.
     */
    override fun hashCode(): Int {
        val result = action.dataModel.hashCode() * 31
        val combined = (seasonSelectorDataModel.hashCode() + result) * 31
        return seasonDataModels.hashCode() + combined
    }

    override fun toString(): String {
        return "MobileSeasonExplorerRowDataModel(action=" + action + ", seasonSelectorDataModel=" +
            seasonSelectorDataModel + ", seasonDataModels=" + seasonDataModels + ")"
    }
}
