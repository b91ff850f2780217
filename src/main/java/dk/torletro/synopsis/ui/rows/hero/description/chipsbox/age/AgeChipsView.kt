/*
 * Shows a centred text chip styled through ageChipsStyle, with a flag read from the theme and its
 * background turned into a rounded rectangle. The init block calls the setBackgroundColor override
 * once to convert the style's plain colour.
 */
package dk.torletro.synopsis.ui.rows.hero.description.chipsbox.age

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import unnamed.Styleables
import unnamed.dp
import yiuo.mobile.tv.R

@SuppressLint("ViewConstructor")
class AgeChipsView(context: Context) : AppCompatTextView(
    context, null, R.attr.ageChipsStyle
) {

    val fullStretch: Boolean

    /**
     * Any colour set through this method becomes a new rounded GradientDrawable rather than a
     * plain ColorDrawable.
     */
    override fun setBackgroundColor(color: Int) {
        super.setBackground(GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(color)
            cornerRadius = dp(4).toFloat()
        })
    }

    init {
        val array = context.theme.obtainStyledAttributes(null, Styleables.CHIPS, R.attr.ageChipsStyle, 0)
        fullStretch = array.getBoolean(0, false)
        array.recycle()
        setPadding(
            dp(4),
            dp(2),
            dp(4),
            dp(2)
        )
        gravity = Gravity.CENTER
        val drawable = background
        // At this point the background is whatever the style set in the superclass constructor. A
        // plain colour is kept but redrawn rounded, and any other drawable, or none, gives red.
        setBackgroundColor(if (drawable is ColorDrawable) drawable.color else Color.RED)
    }

}
