package unnamed

import dk.soltanex.asset.model.data.Asset
import dk.torletro.synopsis.SynopsisAction
import dk.torletro.synopsis.ui.rows.hero.actionbar.item.ActionButtonDataModel

/** Turns the details page's actions into its action bar's buttons (ActionButtonMapper). */
interface ActionsBuilder {
    /** Every action as a button of its own. */
    fun mapActions(actions: List<SynopsisAction>): List<ActionButtonDataModel>

    /** The bar's buttons for the asset: those that fit, the rest behind More. */
    fun mapActionsWithAsset(actions: List<SynopsisAction>, asset: Asset): ArrayList<ActionButtonDataModel>
}
