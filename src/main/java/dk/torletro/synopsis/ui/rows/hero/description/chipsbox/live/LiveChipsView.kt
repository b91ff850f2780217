/*
 * Shows a centred chip whose style attribute is passed in by the caller, and reads the fullStretch
 * flag from that style. A plain background colour from the style is redrawn as a rounded rectangle
 * through the setBackgroundColor override, while any other background is left as it is. A left
 * compound drawable is made square to the content height after a post.
 */
package dk.torletro.synopsis.ui.rows.hero.description.chipsbox.live

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import unnamed.Styleables
import unnamed.dp

@SuppressLint("ViewConstructor")
class LiveChipsView : AppCompatTextView {

    val fullStretch: Boolean

    constructor(context: Context, defStyleAttr: Int) : super(context, null, defStyleAttr) {
        val array = context.theme.obtainStyledAttributes(null, Styleables.CHIPS, defStyleAttr, 0)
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
        // There is no fallback colour here, so a background that is not a plain colour stays
        // untouched.
        if (drawable is ColorDrawable) {
            setBackgroundColor(drawable.color)
        }
    }

    override fun setCompoundDrawables(
        left: Drawable?,
        top: Drawable?,
        right: Drawable?,
        bottom: Drawable?
    ) {
        // With measuredHeight 40 and padding 2 and 2, the icon becomes a 36 by 36 square, and the
        // top, right and bottom drawables are discarded.
        post {
            super.setCompoundDrawables(left?.apply {
                setBounds(Rect().apply {
                    set(0, 0, (this@LiveChipsView.measuredHeight - this@LiveChipsView.paddingTop - this@LiveChipsView.paddingBottom), this@LiveChipsView.measuredHeight - this@LiveChipsView.paddingTop - this@LiveChipsView.paddingBottom)
                })
            }, null, null, null)
        }
    }

    /**
     * Each call replaces the background with a new rounded rectangle in the given colour.
     */
    override fun setBackgroundColor(color: Int) {
        super.setBackground(GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(color)
            cornerRadius = dp(4).toFloat()
        })
    }

}
