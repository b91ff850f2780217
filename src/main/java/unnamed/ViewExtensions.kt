/*
 * Small helpers for view setup: adding views and guidelines to a ConstraintLayout under generated
 * ids, focus handling, selection-based colors and alpha conversion.
 */
package unnamed

import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline

/**
 * 64 dp converted to pixels once, when this file's top-level properties are initialised.
 */
val DefaultSize: Float = DisplayUtils.dpToPx(64).toFloat()

fun View.addViewWithNewId(parent: ViewGroup) {
    // The id must be assigned before the guideline helpers use it to index the ConstraintSet.
    id = View.generateViewId()
    parent.addView(this)
}

fun Guideline.setGuidelineStart(constraintLayout: ConstraintLayout) {
    addViewWithNewId(constraintLayout)
    ConstraintSet().apply {
        clone(constraintLayout)
        k(this@setGuidelineStart.id).layout.apply {
            a_4 = true
            E = 0
        }
        b(constraintLayout)
    }
}

/**
 * Differs from setGuidelineStart only in assigning 1 to E instead of 0.
 */
fun Guideline.setGuidelineEnd(constraintLayout: ConstraintLayout) {
    addViewWithNewId(constraintLayout)
    ConstraintSet().apply {
        clone(constraintLayout)
        k(this@setGuidelineEnd.id).layout.apply {
            a_4 = true
            E = 1
        }
        b(constraintLayout)
    }
}

fun ViewGroup.setFocusChangeHandler() {
    FocusTracker(3).let {
        // Each call builds a new FocusTracker and replaces any earlier focus listener.
        onFocusChangeListener = FocusChangeListener(this, it)
    }
}

/**
 * ColorStateList takes the first matching state set and the empty set matches anything, so the
 * unselected entry must stay last.
 */
fun createSelectedColorStateList(@ColorInt selected: Int, @ColorInt unselected: Int
): ColorStateList = ColorStateList(
    arrayOf(
        intArrayOf(android.R.attr.state_selected),
        intArrayOf()
    ),
    intArrayOf(
        selected,
        unselected
    )
)

fun ColorDrawable.setAlpha(value: Float) {
    // Scales a 0..1 fraction by 255 and passes it to clamp with bounds 0 and 255; toInt then
    // truncates, so 0.5 gives 127.
    alpha = clamp(value * 255f, 0f, 255f).toInt()
}

fun View.setFocusableAll(value: Boolean) {
    // Setting both flags keeps focus behaviour the same in and out of touch mode.
    isFocusable = value
    isFocusableInTouchMode = value
}
