/*
 * Keeps the state of views nested in list rows. Each kind of nested view is described by a
 * NestedViewState, and StateSaver stores one Bundle per row item id, with one entry per kind. Rows
 * are saved when they detach, when scrolling stops and before the list's state is saved; they get
 * their state back when a row with a known id attaches. Entries are keyed by index in states, so
 * that list must keep its order between saving and restoring.
 */
package unnamed

import kotlin.Unit
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import dk.torletro.navigation.ui.util.layoutmanagerstate.ParcelableLongSparseArray

/** How the state of one kind of view nested in a list's rows is found, kept and given back. */
abstract class NestedViewState<V : View>(private val type: Class<V>) {
    abstract fun save(view: V): Parcelable?
    abstract fun restore(view: V, state: Parcelable)

    /**
     * Searches depth-first: the view itself if it matches, otherwise the first match among its
     * descendants in child order. A row with two lists therefore keeps only the first one.
     */
    fun find(view: View): V? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
}

/** A row's own horizontal list keeps its scroll position. */
class RecyclerViewNestedState : NestedViewState<RecyclerView>(RecyclerView::class.java) {
    /**
     * Null without a layout manager, and then nothing is stored for this row.
     */
    override fun save(view: RecyclerView) = view.layoutManager?.onSaveInstanceState()
    override fun restore(view: RecyclerView, state: Parcelable) {
        view.layoutManager?.onRestoreInstanceState(state)
    }
}

/** A row's pager keeps its page. */
class ViewPagerNestedState : NestedViewState<ViewPager>(ViewPager::class.java) {
    override fun save(view: ViewPager) = Bundle().apply { putInt("item", view.currentItem) }
    override fun restore(view: ViewPager, state: Parcelable) {
        // Any state other than a Bundle throws here, and a missing key gives page 0.
        view.currentItem = (state as Bundle).getInt("item")
    }
}

/**
 * Keeps the state of the views nested in a list's rows (by the row's item id) while rows scroll
 * out and back, and in the list's own saved state.
 */
class StateSaver(private val layoutManager: RecyclerView.LayoutManager, private val states: List<NestedViewState<*>>) {
    /**
     * Maps each item id to a Bundle whose keys are state indices. With [RecyclerViewNestedState,
     * ViewPagerNestedState], key "0" holds the row list's layout state and "1" holds the pager
     * Bundle.
     */
    private var nested = ParcelableLongSparseArray<Bundle>()

    var recyclerView: RecyclerView? = null
        set(value) {
            // Moves the attach listener to the new list, and setting null unhooks it; the scroll
            // listener is not registered here.
            field?.removeOnChildAttachStateChangeListener(attachListener)
            field = value
            value?.addOnChildAttachStateChangeListener(attachListener)
        }

    val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) saveChildren()
        }
    }

    private val attachListener = object : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(view: View) {
            val id = recyclerView?.getChildItemId(view) ?: return
            val saved = nested.get(id) ?: return
            states.forEachIndexed { index, state -> saved.getParcelable<Parcelable>(index.toString())?.let { restore(state, view, it) } }
        }

        override fun onChildViewDetachedFromWindow(view: View) = saveChild(view)
    }

    /**
     * Binding V lets the view a state finds go to that same state's restore, which a
     * star-projected NestedViewState cannot accept.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <V : View> restore(state: NestedViewState<V>, row: View, saved: Parcelable) {
        state.find(row)?.let { state.restore(it, saved) }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <V : View> save(state: NestedViewState<V>, row: View): Parcelable? = state.find(row)?.let { state.save(it) }

    private fun saveChild(row: View) {
        val id = recyclerView?.getChildItemId(row) ?: return
        // Without stable ids every row reports NO_ID, so nothing is saved.
        if (id == RecyclerView.NO_ID) return
        val bundle = Bundle()
        states.forEachIndexed { index, state -> save(state, row)?.let { bundle.putParcelable(index.toString(), it) } }
        // Replaces the row's earlier Bundle, so a state that now saves null loses its older entry.
        nested.put(id, bundle)
    }

    private fun saveChildren() {
        // Covers only the rows attached now; detached rows were saved as they left.
        for (i in 0 until layoutManager.childCount) layoutManager.getChildAt(i)?.let { saveChild(it) }
    }

    fun onDetach() = saveChildren()

    fun saveState(superState: Parcelable?): Parcelable = Bundle().apply {
        // Rows still on screen never detached, so they are saved first to be part of the snapshot.
        saveChildren()
        putParcelable(SUPER, superState)
        putParcelable(NESTED, nested)
    }

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    fun restoreState(state: Parcelable, classLoader: ClassLoader): Parcelable? {
        // A non-Bundle is taken to be the plain super state and returned unchanged.
        val bundle = state as? Bundle ?: return state
        // Needed so that the Bundle can rebuild the custom ParcelableLongSparseArray.
        bundle.classLoader = classLoader
        (bundle.getParcelable<Parcelable>(NESTED) as? ParcelableLongSparseArray<Bundle>)?.let { nested = it }
        // The caller passes this on to its own super restore; rows get their saved state later, as
        // they attach.
        return bundle.getParcelable(SUPER)
    }

    private companion object {
        const val SUPER = "super"
        const val NESTED = "nested"
    }
}
