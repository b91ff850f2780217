/*
 * Changes a view's horizontal bias through a ConstraintSet built from its parent. A parent that is
 * not a ConstraintLayout is logged and left unchanged.
 */
package unnamed

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

fun setHorizontalBias(view: View, horizontalBias: Float) {
    ConstraintSet().apply {
        // A null parent also fails the check and takes the logging branch.
        val parentCopy = view.parent
        if (parentCopy is ConstraintLayout) {
            // Cloning first keeps the parent's other constraints in the set.
            clone(parentCopy)
            k(view.id).layout.horizontalBias = horizontalBias
            b(parentCopy)
        } else {
            AppLogger.d(
                Exception("Parent is not ConstraintLayout. Horizontal bias attribute ignored")
            )
        }
    }
}
