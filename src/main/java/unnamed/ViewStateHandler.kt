package unnamed

import android.os.Parcelable
import android.view.View

/**
 * A utility for saving and restoring the state of [View]s.
 */
interface ViewStateHandler<V : View> {
    /**
     * Returns true if this handler accepts the view.
     */
    fun accepts(view: View): Boolean

    /**
     * Saves the state of the [view] to a [Parcelable].
     */
    fun saveState(view: V): Parcelable

    /**
     * Restores the state of the [view] from a [Parcelable].
     */
    fun restoreState(state: Parcelable, view: V)
}
