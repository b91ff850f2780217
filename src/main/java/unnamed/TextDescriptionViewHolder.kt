/*
 * Wraps one TextDescriptionView that fills the list's width and wraps its height. Only
 * SynopsisInfoRow items can be bound; any other item type throws ClassCastException in bind.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup
import dk.torletro.synopsis.ui.rows.text.TextDescriptionView

/** The details page's text row (a description, or a label and its text). */
internal class TextDescriptionViewHolder(context: Context) : ItemViewHolder(TextDescriptionView(context)) {
    private val view = itemView as TextDescriptionView

    init {
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun bind(item: BaseDataModel) {
        view.setDataModel(item as SynopsisInfoRow)
    }
}
