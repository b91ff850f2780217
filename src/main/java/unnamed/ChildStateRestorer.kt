/*
 * Listens to a RecyclerView's children so that a detached child has its view state saved through
 * the state holder, and a reattached child gets it back. Saved states are keyed by the child's
 * item id, and each entry maps descendant view ids to Parcelables. On attach, each entry is
 * replayed through every registered saver that accepts the matching descendant. The entry is then
 * removed, so a saved state is applied once.
 */
package unnamed

import android.os.Parcelable
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import dk.torletro.navigation.ui.util.layoutmanagerstate.ParcelableSparseArray

internal class ChildStateRestorer(
    private val stateHolder: RecyclerViewStateSaver
) : RecyclerView.OnChildAttachStateChangeListener {
    override fun onChildViewDetachedFromWindow(view: View) {
        stateHolder.saveChild(view)
    }

    override fun onChildViewAttachedToWindow(view: View) {
        val recyclerView = stateHolder
        // With nothing saved, this returns early and never looks up the RecyclerView, so it cannot
        // throw here.
        if (recyclerView.childStates.size() == 0) {
            return
        }
        val recyclerView1 = recyclerView.recyclerView
            ?: throw IllegalStateException("Accessing the recyclerView outside its availability lifecycle")
        val childId = recyclerView1.getChildItemId(view)
        val savedState = recyclerView.childStates.get(childId)
        if (savedState != null) {
            savedState as ParcelableSparseArray<Parcelable>
            recyclerView.savers.forEach { saver ->
                for (index in 0 until savedState.size()) {
                    val key = savedState.keyAt(index)
                    val childView = child(view, key)
                    if (saver.accepts(childView)) {
                        saver.restoreState(savedState.get(key), childView)
                    }
                }
            }
            // Removal happens only after every saver has run over every key.
            recyclerView.childStates.remove(childId)
        }
    }

    /**
     * Throws if the child has no view with the saved id; findViewById also matches the child
     * itself.
     */
    private fun child(view: View, key: Int): View = view.findViewById<View>(key)!!
}
