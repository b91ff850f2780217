/*
 * Reads the item from the holder at click time instead of taking it when the listener is made, so
 * a recycled holder reports its current item.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import dk.soltanex.search.ui.SearchListItem
import dk.soltanex.search.ui.SearchRowDelegate

/**
 * Passes a click on a search row, with the item last bound to its holder, to its listener.
 */
class RowClickListener(private val holder: RecyclerView.ViewHolder, private val listener: (SearchListItem.Content) -> kotlin.Unit) : View.OnClickListener {
    override fun onClick(view: View) {
        // NO_POSITION means the holder was removed or is not yet laid out, so those clicks are
        // dropped; a null boundItem does nothing, and the cast throws if the listener sits on
        // another holder type.
        if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) (holder as SearchRowDelegate.SearchRowViewHolder).boundItem?.let(listener)
    }
}
