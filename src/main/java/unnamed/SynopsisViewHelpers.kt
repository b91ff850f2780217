/*
 * Glue between the details page's views and its events and resources. The toolbar listeners post
 * UIEvents into the page's MutableSharedFlow with tryEmit, and the scroll listener reports offsets
 * through a callback. The remaining helpers give views ids, pixel sizes and theme attribute
 * arrays.
 */
package unnamed

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import dk.torletro.synopsis.ui.UIEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import yiuo.mobile.tv.R

/** Adds the view to its parent under a fresh id, as ConstraintSet needs. */
fun addViewWithNewId(child: View, parent: ViewGroup) {
    // generateViewId never repeats an id it gave out, so two children added this way never collide
    // in one ConstraintSet.
    child.id = View.generateViewId()
    parent.addView(child)
}

/** Density-independent pixels in screen pixels. */
fun dpToPx(dp: Number): Int = Resources.getSystem().dpToPx(dp.toFloat())

object Dimensions {
    // The top-level function is named in full because an unqualified dpToPx here would call this
    // member and recurse.
    fun dpToPx(dp: Int): Int = unnamed.dpToPx(dp)
}

/**
 * The numbers in these docs are positions in each array, used as indexes into
 * obtainStyledAttributes results.
 */
object ThemeStyleables {
    /** The page's toolbar: 0 icon tint, 1 title text appearance. */
    val toolbarAttrs: IntArray get() = R.styleable.SynopsisToolbar

    /** A season of the season selector dialog: 0 unselected, 1 selected text appearance. */
    val seasonSelectorItemAttrs: IntArray get() = R.styleable.SynopsisSeasonSelectorDialogItem

    /** A more-actions row: an action button's style (6 label, 2 icon size, 4 icon tint). */
    val actionRowAttrs: IntArray get() = R.styleable.SynopsisActionButton

    /** A more-actions row's icon: 3 the icon. */
    val actionRowIconAttrs: IntArray get() = R.styleable.SynopsisActionRowIcon
}

/** Hands the list's scroll offset on, negated (the rows above the top), as the list scrolls. */
class ScrollListenerAdapter(private val onOffsetChanged: (Int) -> kotlin.Unit) : RecyclerView.OnScrollListener() {
    /**
     * The total offset is reported, not the step dy, so the callback gets an absolute position;
     * e.g. 120px scrolled gives -120.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        onOffsetChanged(-recyclerView.computeVerticalScrollOffset())
    }
}

/** The toolbar's back arrow: the page's back event. */
class NavigationClickListener(private val events: MutableSharedFlow<UIEvent>) : View.OnClickListener {
    override fun onClick(v: View?) {
        // tryEmit doesn't suspend, so it can run in a click callback; an event the flow can't take
        // at once is lost.
        events.tryEmit(UIEvent.BackButtonClicked)
    }
}

/** The toolbar's menu items: the page's toolbar has none of its own, so none is handled. */
class MenuItemClickListener(
    private val view: View,
    private val events: MutableSharedFlow<UIEvent>,
) : androidx.appcompat.widget.Toolbar.OnMenuItemClickListener {
    /**
     * Every item is reported as not consumed.
     */
    override fun onMenuItemClick(item: android.view.MenuItem?): Boolean = false
}

/** An action of the toolbar's menu. */
class ToolbarActionDataModel(val title: String)

/** The horizontal list of a row of contents. */
class HorizontalRowHolder(val recyclerView: RecyclerView) {
    /** Who follows the row's focused item (the smart-TV season selector's listener). */
    var scrollListener: ScrollEvent? = null
}

/** The details page's view factory's platform setup (nothing to prepare on a phone). */
class ViewFactoryInitializer(private val type: Int) : () -> kotlin.Unit {
    override fun invoke() = kotlin.Unit
}

/** The holders of a grid of content cards, beside which the page's list draws its divider. */
object ContentGridAdapter {
    abstract class ContentGridHolder(view: View) : ItemViewHolder(view)
}
