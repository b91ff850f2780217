/*
 * Holds an inflated sticky header view, and HEADER_VIEW_TYPE gives header rows view type 0.
 */
package dk.soltanex.search.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    companion object {
        const val HEADER_VIEW_TYPE = 0
    }
}
