/*
 * Closes the target activity when kind is 0; any other kind ignores the click, and a target that
 * is not an Activity throws a ClassCastException.
 */
package unnamed

import android.app.Activity
import android.view.View

/** Click listener by kind: 0 closes the activity (the channel shop's no-access page). */
class ActionClickHandler(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as Activity).finish()
        }
    }
}
