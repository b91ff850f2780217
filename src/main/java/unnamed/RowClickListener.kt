package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** What a click on a search row does. */
typealias SearchRowListener = () -> kotlin.Unit

/**
 * Passes a click on a search row to its listener.
 */
class RowClickListener(private val holder: RecyclerView.ViewHolder, private val listener: SearchRowListener) : View.OnClickListener {
    override fun onClick(view: View) {
        if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) listener()
    }
}
