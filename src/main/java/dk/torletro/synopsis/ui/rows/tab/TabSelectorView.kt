/*
 * Shows the episode groups as a flexbox row that never scrolls. A TabAdapter holds the items, and
 * a TabEventListener built from this view and the shared event flow is set on that adapter. Each
 * setDataModel call hands the adapter a fresh list of the groups.
 */
package dk.torletro.synopsis.ui.rows.tab

import android.annotation.SuppressLint
import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

import dk.torletro.synopsis.ui.UIEvent
import kotlinx.coroutines.flow.MutableSharedFlow

import unnamed.EpisodeGroupItem
import unnamed.TabAdapter
import unnamed.TabEventListener

/**
 * Displays a list of episode groups.
 */
@SuppressLint("ViewConstructor")
internal class TabSelectorView(context: Context, eventFlow: MutableSharedFlow<UIEvent>) : RecyclerView(context) {

    private val tabAdapter = TabAdapter()

    init {
        // Children may draw past this view's bounds and into its padding instead of being clipped.
        clipChildren = false
        clipToPadding = false
        // Disable scrolling in both directions.
        layoutManager = object : FlexboxLayoutManager(context) {
            // Both scroll checks return false, so the list shows all items in place and ignores
            // scroll gestures.
            override fun canScrollHorizontally(): Boolean {
                return false
            }

            override fun canScrollVertically(): Boolean {
                return false
            }
        }.apply {
            // Both set before the adapter is attached, so the first layout already uses them.
            flexDirection = FlexDirection.ROW
            justifyContent = JustifyContent.FLEX_START
        }

        adapter = tabAdapter
        // The listener gets this view and the same flow, so tab events go to whoever collects
        // eventFlow.
        tabAdapter.listener = TabEventListener(this, eventFlow)
    }

    fun setDataModel(dataModel: EpisodeGroupItem) {
        // The whole list is replaced each call, in the map's value order; the map keys are
        // dropped.
        tabAdapter.items = dataModel.groups.values.toList()
    }
}
