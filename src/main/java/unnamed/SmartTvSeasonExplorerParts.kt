/*
 * Holds the season explorer's data model and small callbacks for its view. A chosen season item is
 * emitted as a click of its action, and a scroll offset fades the season selector.
 * ScrollChangeListenerAdapter reduces a view's scroll to its vertical offset, which is the (Int)
 * shape that ScrollCallback takes.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dk.torletro.synopsis.ui.UIEvent
import dk.torletro.synopsis.ui.rows.season.SmartTvSeasonExplorerView
import dk.torletro.synopsis.ui.rows.season.selector.SeasonSelectorDataModel
import dk.torletro.synopsis.ui.rows.season.selector.item.SeasonSelectorItemDataModel
import kotlinx.coroutines.flow.MutableSharedFlow

/** The smart-TV season explorer's data (SmartTvSeasonExplorerView): its seasons and the details row below them. */
data class SeasonExplorerDataModel(val seasonSelectorDataModel: SeasonSelectorDataModel, val details: SmartTvModel)

/** A season chosen in the explorer's selector is sent as its action (a SeasonSelected tap). */
internal class FocusEventForwarder(
    private val kind: Int,
    private val eventFlow: MutableSharedFlow<UIEvent>,
    private val view: SmartTvSeasonExplorerView,
) : (SeasonSelectorItemDataModel) -> kotlin.Unit {
    override fun invoke(item: SeasonSelectorItemDataModel) {
        // tryEmit never suspends; if the flow has no room, the event is dropped and the false
        // result is ignored.
        eventFlow.tryEmit(UIEvent.ItemClicked(item.action))
    }
}

/** Hands a scroll view's vertical offset on to [callback]. */
class ScrollChangeListenerAdapter(private val kind: Int, private val callback: (Int) -> kotlin.Unit) : View.OnScrollChangeListener {
    override fun onScrollChange(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) = callback(scrollY)
}

/** As the explorer's details scroll up, its season selector fades out (gone after its own height). */
internal class ScrollCallback(private val kind: Int, private val view: SmartTvSeasonExplorerView) : (Int) -> kotlin.Unit {
    override fun invoke(scrollY: Int) {
        // Clamped to at least 1 so that a selector not yet measured, with height 0, does not cause
        // a division by zero.
        val height = view.seasonSelector.height.coerceAtLeast(1)
        // The fraction of the selector's height that has been scrolled, clamped to 0..1. Height
        // 120 with scrollY 60 gives alpha 0.5, scrollY 200 gives 0, and negative offsets keep
        // alpha at 1.
        view.seasonSelector.alpha = 1f - (scrollY.toFloat() / height).coerceIn(0f, 1f)
    }
}

/** How many items a horizontal row lays out ahead when it comes into view. */
fun RecyclerView.configure(prefetchItems: Int) {
    (layoutManager as? LinearLayoutManager)?.initialPrefetchItemCount = prefetchItems
}
