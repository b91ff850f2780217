/*
 * Prebuilds four layout specs sharing one optional color: wrap-content and match-parent sizes, and
 * weights 0 and 1.
 */
package unnamed

import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.annotation.ColorInt

class StateColorHolder(@ColorInt val color: Int?) {
    val wrapSpec = LayoutSpec.SizeSpec(WRAP_CONTENT, color)
    val matchSpec = LayoutSpec.SizeSpec(MATCH_PARENT, color)
    val zeroSpec = LayoutSpec.WeightSpec(0, color)
    val oneSpec = LayoutSpec.WeightSpec(1, color)
}
