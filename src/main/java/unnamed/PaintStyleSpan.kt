/*
 * Applies a PaintStyle to the paint that draws the spanned text. A FillStyle switches the paint to
 * fill, a StrokeStyle switches it to stroke and copies width, miter, join and cap, and any other
 * style leaves the paint untouched.
 */
package unnamed

import android.graphics.Paint.Cap
import android.graphics.Paint.Join
import android.graphics.Paint.Style
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

class PaintStyleSpan(@JvmField val style: PaintStyle) : CharacterStyle(), UpdateAppearance {

    override fun updateDrawState(paint: TextPaint?) {
        if (paint == null) {
            return
        }
        val style = style
        if (style == FillStyle) {
            paint.style = Style.FILL
            return
        }
        if (style is StrokeStyle) {
            paint.style = Style.STROKE
            val strokeStyle = style as StrokeStyle
            paint.strokeWidth = strokeStyle.width
            paint.strokeMiter = strokeStyle.miter
            // Join codes 0, 1 and 2 map to MITER, ROUND and BEVEL, and any other code falls back
            // to MITER.
            paint.setStrokeJoin(
                if (ColorSpaceConverter.matches(strokeStyle.join, 0)) {
                    Join.MITER
                } else {
                    if (ColorSpaceConverter.matches(strokeStyle.join, 1)) {
                        Join.ROUND
                    } else {
                        if (ColorSpaceConverter.matches(strokeStyle.join, 2)) {
                            Join.BEVEL
                        } else {
                            Join.MITER
                        }
                    }
                }
            )
            // Cap codes 0, 1 and 2 map to BUTT, ROUND and SQUARE, and unmatched codes fall back to
            // BUTT.
            paint.strokeCap = if (StrokeCaps.matches(strokeStyle.cap, 0)) {
                Cap.BUTT
            } else {
                if (StrokeCaps.matches(strokeStyle.cap, 1)) {
                    Cap.ROUND
                } else {
                    if (StrokeCaps.matches(strokeStyle.cap, 2)) {
                        Cap.SQUARE
                    } else {
                        Cap.BUTT
                    }
                }
            }
            // Clears any path effect already on the paint so it cannot alter how the stroke is
            // drawn.
            paint.setPathEffect(null)
        }
    }
}
