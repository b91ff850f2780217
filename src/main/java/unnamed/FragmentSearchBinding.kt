/*
 * Wraps an already inflated search layout: bind looks up each child by id under the given root,
 * and is the only way to build one since the constructor is private.
 */
package unnamed

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import yiuo.mobile.tv.R

/**
 * View binding of fragment_search_layout.
 */
class FragmentSearchBinding private constructor(
    val root: View,
    val toolbar: Toolbar,
    val searchBar: View,
    val label: TextView,
    val searchInputView: EditText,
    val cancelButton: View,
    val searchHistoryRecyclerView: RecyclerView,
    val searchResultListView: RecyclerView
) {
    companion object {
        /**
         * JvmStatic makes bind a static method for Java callers, who then need not go through
         * Companion.
         */
        @JvmStatic
        fun bind(view: View) = FragmentSearchBinding(
            view,
            view.findViewById(R.id.toolbar),
            view.findViewById(R.id.searchBar),
            view.findViewById(R.id.label),
            view.findViewById(R.id.searchInputView),
            view.findViewById(R.id.cancelButton),
            view.findViewById(R.id.searchHistoryRecyclerView),
            view.findViewById(R.id.searchResultListView)
        )
    }
}
