/*
 * Styles a button for one season in the selector from the theme's seasonSelectorItemStyle: a text
 * scale, a text appearance, and a rounded background whose color follows the selected and
 * activated states. Each later selection change also posts a SeasonSelectedRunnable carrying the
 * new flag.
 */
package dk.torletro.synopsis.ui.rows.season.selector.item

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import androidx.appcompat.widget.AppCompatButton
import unnamed.SeasonSelectedRunnable
import unnamed.Styleables
import unnamed.mixColors
import unnamed.dpToPx
import unnamed.resolveColor
import yiuo.mobile.tv.R

@SuppressLint("ViewConstructor")
class SeasonSelectorItemView(context: Context) :
    AppCompatButton(context, null, R.attr.seasonSelectorItemStyle) {

    val textScale: Float

    init {
        // Calls the superclass directly so the override below is skipped and no runnable is posted
        // during construction.
        super.setSelected(false)
        isActivated = false

        gravity = Gravity.CENTER_VERTICAL

        val attributes = context.theme.obtainStyledAttributes(
            null, Styleables.SEASON_SELECTOR_ITEM, R.attr.seasonSelectorItemStyle, 0
        )
        textScale = attributes.getFloat(0, 1f)
        attributes.apply {
            setTextAppearance(getResourceId(1, 0))
            background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                // The first matching state wins. A button both selected and activated takes the
                // selected color, and one that is neither is transparent.
                color = ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_selected),
                        intArrayOf(android.R.attr.state_activated),
                        intArrayOf() // default
                    ),
                    intArrayOf(
                        getColor(2, Color.GREEN),
                        getColor(3, Color.MAGENTA),
                        Color.TRANSPARENT
                    )
                )
                cornerRadius = dpToPx(16).toFloat()
            }
            recycle()
        }

        setTextColor(
            mixColors(
                context.resolveColor(R.attr.backgroundPrimary),
                context.resolveColor(R.attr.foregroundPrimary)
            )
        )
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        // Super runs first so the background state has changed before the runnable runs later on
        // the view's message queue.
        post(SeasonSelectedRunnable(selected, this))
    }
}
