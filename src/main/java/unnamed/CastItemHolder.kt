/*
 * Binds a model to a CastItemView: the item must be a CastItemModel, or the cast throws, and its
 * name becomes the view's text.
 */
package unnamed

import android.content.Context

import dk.torletro.synopsis.ui.rows.cast.item.CastItemView

internal class CastItemHolder private constructor(val castItemView: CastItemView) :
    ItemViewHolder(castItemView) {

    constructor(context: Context) : this(CastItemView(context))

    override fun bind(item: BaseDataModel) {
        item as CastItemModel
        castItemView.let {
            it.text = item.name
            it.contentDescription = "CastItem"
        }
    }
}
