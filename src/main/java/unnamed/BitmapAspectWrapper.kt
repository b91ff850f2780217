/*
 * Adapts one delegate to three roles. The secondary constructor fills a 101-entry FloatArray that
 * maps fractions of quarter-ellipse arc length, in steps of 0.01, to the matching fraction of the
 * 90-degree sweep. cropToSixteenByNine fits a bitmap into a 16:9 frame and hands it to a
 * BitmapSink delegate, and getDelegateValue forwards to an InstanceProvider delegate. Each member
 * casts delegate to the type it needs.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF

import java.util.Arrays

import kotlin.math.absoluteValue
import kotlin.math.cos
import kotlin.math.sin

class BitmapAspectWrapper(val delegate: Any) : InstanceProvider, BitmapCallback {

    /**
     * Fills [delegate] with a 101-entry lookup table that maps evenly spaced fractions
     * to positions along a quarter ellipse, normalized by arc length.
     */
    constructor(
      type: Int,
      autoFlipDegrees: Float,
      startAngle: Float,
      endAngle: Float,
      targetThickness: Float,
      buddyStartAngle: Float,
      buddyEndAngle: Float
    ) : this(FloatArray(101)) {
        // dx and dy are the ellipse extents; for type 3, or when either extent is under 0.001 in
        // size, the table keeps its zero fill.
        val dx = buddyStartAngle - endAngle
        val dy = buddyEndAngle - targetThickness
        if (
          type != 3 &&
          !(dx.absoluteValue < 0.001f) &&
          !(dy.absoluteValue < 0.001f)
        ) {
            val startY = targetThickness - buddyEndAngle
            // cumulative arc lengths, sampled once per degree
            val out = ListFactory.lengths
            val bufferMax = 90
            val steps = bufferMax.toFloat()
            var previousY = startY
            var previousX = 0f
            var carry = 0f
            // Each degree moves from (0, startY) toward (dx, 0) and adds that chord to carry, so
            // out[90] ends as the full arc length.
            for (i in 1..bufferMax) {
                val angle = Math.toRadians(i * 90.0 / 90).toFloat().toDouble()
                val x = sin(angle).toFloat() * dx
                val y = cos(angle).toFloat() * startY
                carry += Math.hypot(
                  (x - previousX).toDouble(),
                  (y - previousY).toDouble()
                ).toFloat()
                out[i] = carry
                previousY = y
                previousX = x
            }
            // After this division out reaches exactly 1 at index 90; the extent guard keeps carry
            // from being zero.
            for (i in 1..bufferMax) {
                out[i] = out[i] / carry
            }

            val table = delegate as FloatArray
            for (index in table.indices) {
                val fraction = index / 100f
                // Example: for 0.5 lying between out[44] = 0.49 and out[45] = 0.51, the search
                // returns -46, so lower is 44 and the entry is (0.01 / 0.02 + 44) / 90, about
                // 0.494.
                val found = Arrays.binarySearch(out, 0, 91, fraction)
                table[index] = when {
                    found >= 0 -> found / steps
                    found == -1 -> 0f
                    else -> {
                        // interpolate between the two neighbouring samples
                        val insertion = -found
                        val lower = insertion - 2
                        val lowerLength = out[lower]
                        ((fraction - lowerLength) / (out[insertion - 1] - lowerLength) + lower) / steps
                    }
                }
            }
        } else {
            Math.hypot(dy.toDouble(), dx.toDouble())
        }
    }

    override fun cropToSixteenByNine(bitmap: Bitmap?) {
        val state = BitmapSink.defaultState
        val b2: Bitmap? = if (bitmap == null) null else {
            val width = bitmap.width
            val targetWidth = width.toFloat()
            val height = bitmap.height
            // Width is kept and height becomes 9/16 of it, rounded: 1920 wide gives 1080, and a
            // 1200-high source drawn at originY -60 loses 60 rows at top and bottom, while shorter
            // sources are centered.
            val targetHeight = (9f * targetWidth / 16f + 0.5f).toInt()
            val originX = 0f
            val originY = (targetHeight - height) / 2f
            val dst = RectF(originX, originY, originX + targetWidth, originY + height)
            val output = Bitmap.createBitmap(
              /* width =  */ width,
              /* height =  */ targetHeight,
              /* config =  */ bitmap.config ?: Bitmap.Config.ARGB_8888
            )
            Canvas(output).drawBitmap(
              /* bitmap =  */ bitmap,
              /* src =  */ null as Rect?,
              /* dst =  */ dst,
              /* paint =  */ null as Paint?
            )
            output
        }
        (delegate as BitmapSink).setBitmap(b2, 0)
    }

    override fun getDelegateValue(): Any? {
        // A null from the delegate throws NullPointerException instead of being returned.
        val value = (delegate as InstanceProvider).getDelegateValue() as ProvidedInstance?
        if (value == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
        return value
    }
}
