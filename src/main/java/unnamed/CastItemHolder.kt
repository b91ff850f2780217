package unnamed

import android.content.Context

import dk.torletro.synopsis.ui.rows.cast.item.CastItemView

class CastItemHolder private constructor(val castItemView: CastItemView) :
    ItemViewHolder(castItemView) {

    constructor(context: Context) : this(CastItemView(context))

    override fun bind(item: BaseDataModel) {
        // The cast fails with ClassCastException for any model that is not a CastItemModel.
        item as CastItemModel
        castItemView.let {
            // The text is cleared on every bind so recycled views never show stale content.
            it.text = null
            it.contentDescription = "CastItem"
        }
    }
}
