/*
 * Gives typed access to the parts of the view that createLayout built.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import dk.torletro.synopsis.ui.UIEvent
import kotlinx.coroutines.flow.Flow
import yiuo.mobile.tv.R

/** The season selector's layout (SeasonSelectorPresenter.createLayout): its list, the list's adapter and its events. */
class SeasonSelectorView(val root: View) {
    val recyclerView: RecyclerView = root.findViewById(R.id.season_selector_list)
    /**
     * The cast holds only for a root built by createLayout, whose list has a
     * SeasonSelectorAdapter.
     */
    val adapter = recyclerView.adapter as SeasonSelectorAdapter
    /**
     * Read on each access; it throws NullPointerException if the adapter's presenter is unset.
     */
    val events: Flow<UIEvent> get() = adapter.presenter!!.events
}
