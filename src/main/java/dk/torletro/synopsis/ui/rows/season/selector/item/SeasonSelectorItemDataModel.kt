/*
 * Holds one season button's label, season number and the SeasonSelected action it carries, under
 * the model name "SeasonSelectorItem".
 */
package dk.torletro.synopsis.ui.rows.season.selector.item

import dk.torletro.synopsis.SynopsisAction
import unnamed.BaseDataModel
import java.io.Serializable

data class SeasonSelectorItemDataModel(
    val action: SynopsisAction.SeasonSelected,
    val text: String,
    val season: Int,
) : BaseDataModel(0), Serializable {

    override val modelName: String get() = "SeasonSelectorItem"
}
