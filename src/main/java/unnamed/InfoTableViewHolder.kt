/*
 * Holds one InfoTableView row in a list. Its width is fixed once at construction from a themed
 * fill fraction, and each bind hands it a DetailsSection.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup
import dk.torletro.synopsis.ui.rows.info.InfoTableView
import yiuo.mobile.tv.R

class InfoTableViewHolder(context: Context, eventFlow: kotlinx.coroutines.flow.MutableSharedFlow<dk.torletro.synopsis.ui.UIEvent>) : ItemViewHolder(
    InfoTableView(0, context, eventFlow)
) {
    /**
     * The cast holds because itemView is the InfoTableView passed to the superclass constructor.
     */
    val infoTable: InfoTableView = itemView as InfoTableView

    init {
        // Below 1 the width is that share of the screen; for example, 0.8 on a 1080 px screen
        // gives 864 px. A value of 1 or more matches the parent.
        val horizontalFillPercent = ThemeResolver.resolveAttribute(context, R.attr.horizontalFillPercent).float
        infoTable.layoutParams = if (horizontalFillPercent < 1f) {
            ViewGroup.LayoutParams(
                (DisplayUtils.screenBounds(context).width() * horizontalFillPercent).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        } else {
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    override fun bind(item: BaseDataModel) {
        // Throws ClassCastException if the item is not a DetailsSection.
        infoTable.setDataModel(item as DetailsSection)
        infoTable.contentDescription = "InfoTable"
    }
}
