/*
 * Holds one listener at a time. Setting the fields tells nobody, so callers change them and then
 * call notifyChanged.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

/**
 * The hero's progress: its label, how far the asset has played (percent) and the time text beside
 * the bar; its observer is told at once and on each [notifyChanged].
 */
class PosterInfo(var position: Int) {
    var label: String = ""
    var percentage: Int? = null
    var subtitle: String? = null

    private var listener: ((PosterInfo) -> kotlin.Unit)? = null

    fun observe(listener: (PosterInfo) -> kotlin.Unit) {
        // Replaces any earlier listener and calls the new one at once with the current values.
        this.listener = listener
        listener(this)
    }

    fun notifyChanged() {
        listener?.invoke(this)
    }
}

/** Adds the view to the parent under a fresh id, as ConstraintSet needs. */
fun View.attach(parent: ViewGroup) = addViewWithNewId(this, parent)
