/*
 * Holds an ErrorView built here and rebinds it to each error row model.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup
import dk.torletro.synopsis.ui.UIEvent
import dk.torletro.synopsis.ui.rows.error.ErrorView
import kotlinx.coroutines.flow.MutableSharedFlow

/** The page's error: its message and the retry button, which loads the page again. */
internal class ErrorViewHolder(context: Context, itemFlow: MutableSharedFlow<UIEvent>) : ItemViewHolder(ErrorView(context, itemFlow)) {
    private val view = itemView as ErrorView

    init {
        // The row spans the list's width and takes only the height its content needs.
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Any other model type fails with a ClassCastException.
     */
    override fun bind(item: BaseDataModel) = view.setDataModel(item as ErrorRowDataModel)
}
