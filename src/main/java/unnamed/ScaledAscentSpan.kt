package unnamed

import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import kotlin.math.ceil

/**
 * A span which shifts the baseline by the ascent of the text it is used with,
 * multiplied by [scaleFactor] and rounded up.
 */
class ScaledAscentSpan(val scaleFactor: Float): MetricAffectingSpan() {
    /**
     * Ascent is negative, so ceil rounds toward zero: ascent -15 with scale 0.5 gives -7.5, which
     * becomes -7.
     */
    override fun updateDrawState(tp: TextPaint) {
        tp.baselineShift += (ceil(tp.ascent() * scaleFactor)).toInt()
    }

    /**
     * The same shift is applied when measuring, so the layout matches what is drawn.
     */
    override fun updateMeasureState(tp: TextPaint) {
        tp.baselineShift += (ceil(tp.ascent() * scaleFactor)).toInt()
    }
}
