/*
 * Gives the smart-TV season selector its layout helpers and callbacks. The focus controller's
 * reported width sizes the backdrop, two scroll flags switch the side fades, a runnable hands the
 * laid-out list's size to the controller, and a chosen item reaches the focus listener.
 * SeasonPostRunnable must run after the list is laid out, because its width and scroll range are
 * not known before that.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import dk.torletro.synopsis.ui.rows.season.selector.SmartTvSeasonSelectorView
import dk.torletro.synopsis.ui.rows.season.selector.item.SeasonSelectorItemDataModel

/** The smart-TV season selector's parts (SmartTvSeasonSelectorView): its focus follower, fades and layout steps. */

/** The rounding of the selector's backdrop and fades. */
val CORNER_RADIUS: Float get() = 8f.toPx()

/**
 * Passes itself on as a Number to the dpToPx that takes a Number.
 */
fun Int.dpToPx(): Int = dpToPx(this as Number)

inline fun <reified T : ViewGroup.LayoutParams> View.onLayoutParams(block: T.() -> kotlin.Unit) {
    // Casts the current params to T, lets block change them and sets them back, which makes the
    // view lay out again. Params of another type throw ClassCastException, and missing params
    // throw as well.
    layoutParams = (layoutParams as T).apply(block)
}

/** Follows the focused item of a row (HorizontalRowHolder.scrollListener). */
interface ScrollEvent

/** The backdrop spans the seasons shown: the width the focus controller reports. */
class SeasonFocusCallback(private val view: SmartTvSeasonSelectorView) : (Int) -> kotlin.Unit {
    override fun invoke(width: Int) {
        // The base LayoutParams type fits any parent, since only the width changes.
        view.backdropView.onLayoutParams<ViewGroup.LayoutParams> { this.width = width }
    }
}

/** The start fade shows while the seasons can scroll back. */
class SeasonScrollCallback(private val view: SmartTvSeasonSelectorView) : (Boolean) -> kotlin.Unit {
    override fun invoke(canScrollBack: Boolean) {
        view.leftFade.alpha = if (canScrollBack) 1f else 0f
    }
}

/** The end fade shows while the seasons can scroll forward. */
class SeasonSelectCallback(private val view: SmartTvSeasonSelectorView) : (Boolean) -> kotlin.Unit {
    override fun invoke(canScrollForward: Boolean) {
        view.rightFade.alpha = if (canScrollForward) 1f else 0f
    }
}

/** Once the list is laid out, the focus controller learns its extent and range and follows its scrolling. */
class SeasonPostRunnable(private val view: SmartTvSeasonSelectorView, private val recyclerView: RecyclerView) : Runnable {
    override fun run() {
        // The visible width and the full content width; for example, a 600 px list with a range of
        // 1400 has content beyond its width.
        view.focusController.viewportExtent = recyclerView.width
        view.focusController.scrollRange = recyclerView.computeHorizontalScrollRange()
        // Every run registers the controller again, so run this once per list.
        recyclerView.addOnScrollListener(view.focusController)
    }
}

/** A chosen season goes to the selector's focus listener. */
class SeasonAdapterCallback(private val view: SmartTvSeasonSelectorView) : (BaseDataModel) -> kotlin.Unit {
    /**
     * Does nothing unless the holder's scroll listener is a FocusItemListener with a callback set.
     * An item that is not a SeasonSelectorItemDataModel throws ClassCastException.
     */
    override fun invoke(item: BaseDataModel) {
        (view.recyclerHolder.scrollListener as? SmartTvSeasonSelectorView.FocusItemListener)
            ?.onFocusItemChangeListener?.invoke(item as SeasonSelectorItemDataModel)
    }
}
