/*
 * Draws one cast entry as an untouchable, vertically centred label with a rounded outline whose
 * color and stroke width come from the castItem style, defaulting to blue and 1. The overridden
 * setBackgroundColor is what installs that outline, so init sets the fields it reads before
 * calling it.
 */
package dk.torletro.synopsis.ui.rows.cast.item

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import unnamed.Styleables
import unnamed.ViewUtils
import yiuo.mobile.tv.R

@SuppressLint("ViewConstructor")
internal class CastItemView(
        context: Context
) : AppCompatTextView(context, null, R.attr.castItemStyle) {

    private val borderColor: Int
    private val borderWidth: Int

    init {
        val ta = context.theme.obtainStyledAttributes(
                null,
                Styleables.castItem,
                R.attr.castItemStyle,
                0)

        borderColor = ta.getColor(0, Color.BLUE)
        borderWidth = ta.getDimension(1, 1f).toInt()

        ta.recycle()

        ViewUtils.setTouchable(this, false)
        gravity = Gravity.CENTER_VERTICAL

        // Passes the themed solid background color if there is one and red otherwise; the override
        // then replaces it with the outline drawable.
        setBackgroundColor(background
                ?.let { (it as? ColorDrawable)?.color }
                ?: Color.RED)
    }

    // Only the rounded border is drawn; the given color is not used as fill
    override fun setBackgroundColor(backgroundColor: Int) {
        background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setStroke(borderWidth, borderColor)
            setCornerRadius(ViewUtils.DEFAULT_CORNERS)
        }
    }

}
