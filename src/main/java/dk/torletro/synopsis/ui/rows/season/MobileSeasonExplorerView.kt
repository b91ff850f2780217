/*
 * Shows a centered season label in a text view styled by the season explorer theme attribute, with
 * only a trailing drawable sized to a square from the style. Setting a data model registers a
 * listener on its season selector model together with this view.
 */
package dk.torletro.synopsis.ui.rows.season

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import unnamed.SeasonSelectionListener
import unnamed.SeasonSelectorItem
import unnamed.StyleableAttrs
import unnamed.ThemeResolver
import yiuo.mobile.tv.R

@SuppressLint("ViewConstructor")
class MobileSeasonExplorerView : AppCompatTextView {
    val drawableSize: Int
    val centerGravity: Boolean

    constructor(context: Context) : super(context, null, R.attr.seasonExplorerStyle) {
        gravity = Gravity.CENTER
        background = ThemeResolver.resolveBackground(context)

        val attributes = context.theme.obtainStyledAttributes(
            null, StyleableAttrs.SeasonExplorerNode, R.attr.seasonExplorerStyle, DEFAULT_VALUE
        )
        centerGravity = attributes.getBoolean(0, true)
        drawableSize = attributes.getDimension(1, 10f).toInt()
        attributes.recycle()

        // Trims the end padding by the compound drawable padding, so an end padding of 16 px with
        // 4 px drawable padding becomes 12 px.
        setPadding(paddingStart, paddingTop, paddingEnd - compoundDrawablePadding, paddingBottom)
    }

    fun setDataModel(dataModel: SeasonSelectorItem) {
        // Each call adds another listener; none is removed here.
        dataModel.seasonSelectorDataModel.addListener(SeasonSelectionListener(this, dataModel.seasonSelectorDataModel))
    }

    /**
     * Keeps only the right drawable, bounded to a drawableSize square. Posting defers the work, so
     * a call made during the superclass constructor does not read drawableSize before it is
     * assigned.
     */
    override fun setCompoundDrawables(left: Drawable?, top: Drawable?, right: Drawable?, bottom: Drawable?) {
        post {
            super.setCompoundDrawables(
                null,
                null,
                right?.apply { bounds = Rect(0, 0, drawableSize, drawableSize) },
                null
            )
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
