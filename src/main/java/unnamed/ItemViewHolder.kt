/*
 * Base holder whose bind receives the untyped model; each subclass decides how to read it.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A holder of one row or item of the details page's lists, bound to its model. */
abstract class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(item: BaseDataModel)
}
