/*
 * Wraps a CastListView that fills the width, wraps its height and takes the side padding. bind
 * casts its item, so binding anything but a CastListDataModel throws a ClassCastException.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup
import dk.torletro.synopsis.ui.rows.cast.CastListView

/** The cast row: its title and the cast members' names. */
internal class CastListViewHolder(context: Context) : ItemViewHolder(CastListView(context)) {
    private val view = itemView as CastListView

    init {
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The page's rows keep the horizontal margin (on TV the details row's guidelines set it).
        context.resolveHorizontalPadding().let { view.setPadding(it, 0, it, 0) }
    }

    override fun bind(item: BaseDataModel) = view.setDataModel(item as CastListDataModel)
}
