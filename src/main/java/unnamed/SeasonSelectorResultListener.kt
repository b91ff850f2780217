package unnamed

import android.os.Bundle
import dk.torletro.synopsis.SynopsisFragment
import dk.torletro.synopsis.ui.UIEvent
import dk.torletro.synopsis.ui.rows.season.selector.SeasonSelectorDataModel

/** The season picked in the bottom sheet (SELECTED_INDEX into the listed seasons) is sent as its SeasonSelected action. */
class SeasonSelectorResultListener(
    private val dataModel: SeasonSelectorDataModel,
    private val fragment: SynopsisFragment,
) : (String, Bundle) -> kotlin.Unit {
    override fun invoke(requestKey: String, result: Bundle) {
        val item = dataModel.items.values.toList().getOrNull(result.getInt("SELECTED_INDEX", -1)) ?: return
        fragment.postWhenStarted(UIEvent.ItemClicked(item.action))
    }
}
