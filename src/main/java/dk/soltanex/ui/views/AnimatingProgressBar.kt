/*
 * Extends ProgressBar so a progress change can slide smoothly from one value to another instead of
 * jumping.
 */
package dk.soltanex.ui.views

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.DecelerateInterpolator
import android.widget.ProgressBar

class AnimatingProgressBar @JvmOverloads constructor(
     context: Context,
     attrs: AttributeSet? = null,
     defStyleAttr: Int = 0
) : ProgressBar(context, attrs, defStyleAttr, 0) {

    var label: String? = null
    val defStyleRes: Int

    fun animateProgress(from: Int, to: Int) {
        animate().cancel()
        // ObjectAnimator drives the "progress" property through setProgress, easing from `from` to
        // `to` over 1250 ms with a decelerating curve.
        val animator = ObjectAnimator.ofInt(this, "progress", from, to)
        animator.interpolator = DecelerateInterpolator()
        animator.duration = 1250L
        animator.start()
    }

    init {
        // The style resource is fixed at 0, the same value passed to the super constructor.
        defStyleRes = 0
    }
}
