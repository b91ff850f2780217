/*
 * Shows an age-limit item in an AgeInfoItemView that the holder creates itself and sizes to full
 * width and content height.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup
import dk.torletro.synopsis.ui.rows.info.item.age.AgeInfoItemView

class AgeInfoViewHolder(context: Context) : ItemViewHolder(AgeInfoItemView(context)) {

    private val view = itemView as AgeInfoItemView

    init {
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Only AgeLimitDetailItem is accepted; any other ListItem throws ClassCastException.
     */
    override fun bind(item: ListItem) {
        (item as AgeLimitDetailItem).also {
            view.setDataModel(it)
            // The parts are joined with the joinToString default separator, ", ".
            view.contentDescription =
                it.getDescriptionParts().joinToString()
        }
    }
}
