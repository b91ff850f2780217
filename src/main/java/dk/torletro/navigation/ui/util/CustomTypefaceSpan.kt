/*
 * Span that swaps in a given typeface whenever text is drawn or measured. If the paint's previous
 * style was bold or italic and the new typeface lacks that style, it fakes the missing style on
 * the paint so the look is kept.
 */
package dk.torletro.navigation.ui.util

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

/**
 * A [TypefaceSpan] which allow for easier customization of the spannable text.
 */
class CustomTypefaceSpan(family: String, newType: Typeface) : TypefaceSpan(family) {
    private val newType: Typeface = newType

    override fun updateDrawState(ds: TextPaint) {
        applyTypeface(ds, newType)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyTypeface(paint, newType)
    }

    private fun applyTypeface(paint: Paint, tf: Typeface) {
        val oldStyle = paint.typeface?.style ?: Typeface.NORMAL
        // These are the style bits set in the old style but missing from the new one. For example,
        // old BOLD_ITALIC (3) with new ITALIC (2) gives 1, so only fake bold is applied.
        val delta = oldStyle and tf.style.inv()
        if (delta and Typeface.BOLD != 0) {
            paint.isFakeBoldText = true
        }
        if (delta and Typeface.ITALIC != 0) {
            // A negative skew slants the glyphs to the right, imitating italic.
            paint.textSkewX = -0.25f
        }
        paint.typeface = tf
    }
}
