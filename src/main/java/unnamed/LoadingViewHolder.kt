/*
 * Row holder wrapping a new LoadingView whose layout params are set at construction to match the
 * parent's width and height; bind ignores whatever item it gets.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup
import dk.torletro.synopsis.ui.rows.loading.LoadingView

/** The placeholder row: the loading indicator across the page. */
class LoadingViewHolder(context: Context) : ItemViewHolder(LoadingView(context)) {
    init {
        itemView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun bind(item: BaseDataModel) = kotlin.Unit
}
