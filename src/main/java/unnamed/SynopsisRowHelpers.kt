/*
 * Small extension helpers for the details page's rows. They cover colour states, theme lookups, dp
 * conversion, focus flags and ConstraintLayout guidelines. Most forward to ThemeResolver or
 * ViewUtils, so the theme of the context passed in decides the result.
 */
package unnamed

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup

/** The details page's row helpers: colours, sizes and focus of the tiles and tabs. */

/** A colour of [active] for a selected or focused view, else of [inactive]. */
fun mixColors(active: Int, inactive: Int): ColorStateList = ColorStateList(
    arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf(android.R.attr.state_focused), intArrayOf()),
    intArrayOf(active, active, inactive),
)

/**
 * A colour resource is read through the context; otherwise the attribute's literal colour is
 * returned.
 */
fun Context.resolveColor(attr: Int): Int = ThemeResolver.resolveColor(this, attr)

/** The theme's touch feedback, as a view's foreground. */
fun Context.resolveForeground(): Drawable? = ThemeResolver.resolveBackground(this)

fun View.addTo(parent: ViewGroup) = ViewUtils.addTo(this, parent)

/** Dp to pixels. */
fun Float.toPx(): Float = this * Resources.getSystem().displayMetrics.density

/**
 * Both flags are set together, so the view takes focus by key and by touch alike, or by neither.
 */
fun View.setFocusEnabled(enabled: Boolean) {
    isFocusable = enabled
    isFocusableInTouchMode = enabled
}

/** A focused view is drawn selected (its stroke and scale). */
fun View.applyFocusBehavior() = setOnFocusChangeListener { view, hasFocus -> view.isSelected = hasFocus }

/** The page's horizontal margin, in pixels. */
fun Context.resolveHorizontalPadding(): Int = ThemeResolver.pageMargin(this)

/** Adds [guideline] to [parent] as a vertical guideline. */
fun addVerticalGuideline(guideline: androidx.constraintlayout.widget.Guideline, parent: androidx.constraintlayout.widget.ConstraintLayout) {
    // Orientation is a field of ConstraintLayout.LayoutParams, so fresh params of that type are
    // set before the guideline is added.
    guideline.layoutParams = androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
    ).apply { orientation = androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.VERTICAL }
    // The params are in place before the guideline joins parent.
    ViewUtils.addTo(guideline, parent)
}

/** Adds [guideline] to [parent] as a horizontal guideline. */
fun addHorizontalGuideline(guideline: androidx.constraintlayout.widget.Guideline, parent: androidx.constraintlayout.widget.ConstraintLayout) {
    // Same as the vertical helper except HORIZONTAL, which makes the guideline a line across
    // parent at some height.
    guideline.layoutParams = androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
    ).apply { orientation = androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.HORIZONTAL }
    ViewUtils.addTo(guideline, parent)
}
