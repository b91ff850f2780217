package dk.soltanex.ui.utilsTypeface

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

/**
 * A span for changing typeface in a [android.text.Spannable] - allowing both changing
 * families, such as "Foo" to "Bar", and styles, such as normal to bold or italic.
 *
 * In addition to changing the typeface's family, this also applies fake font features
 * (bold, italic skew) required to support the font style of the new Typeface.
 */
class CustomTypefaceSpan(private val typeface: Typeface) : TypefaceSpan("") {
    companion object {
        @JvmStatic
        fun applyTypefaceStyle(paint: TextPaint, typeface: Typeface) {
            // A paint with no typeface counts as style 0, meaning normal.
            val oldStyle= paint.getTypeface()?.style ?: 0
            // Styles the old paint had that the new typeface lacks; e.g. old BOLD_ITALIC (3) and
            // new BOLD (1) leave ITALIC (2) to fake.
            val fake = oldStyle and typeface.getStyle().inv()
            if ((fake and Typeface.BOLD) != 0) {
                paint.setFakeBoldText(true)
            }
            if ((fake and Typeface.ITALIC) != 0) {
                // A negative skew slants glyphs right to imitate italic.
                paint.setTextSkewX(-0.25f)
            }
            paint.setTypeface(typeface)
        }
    }


    override fun updateDrawState(paint: TextPaint) {
        applyTypefaceStyle(paint, typeface)
    }

    /**
     * Applied during measuring too, so text width matches what is drawn.
     */
    override fun updateMeasureState(paint: TextPaint) {
        applyTypefaceStyle(paint, typeface)
    }
}
