/*
 * Custom view that draws a page indicator. Once foregroundRectF is set, it fills the whole view
 * with the background colour and then paints that rectangle on top in the foreground colour. While
 * the rectangle is null it draws nothing beyond the base View. Setting the rectangle triggers a
 * redraw, and size changes keep the background rectangle matched to the view bounds.
 */
package dk.torletro.navigation.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import dk.torletro.navigation.ui.R

class PromoPageIndicatorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val backgroundColor: Int = ContextCompat.getColor(context, R.color.indicator_background)
    private val foregroundColor: Int = ContextCompat.getColor(context, R.color.indicator_foreground)

    /**
     * The rectangle is in the view's own coordinates, and null hides the indicator.
     */
    var foregroundRectF: RectF? = null
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Width and height are still zero during construction, so this starts as an empty rectangle
     * and is replaced in onSizeChanged.
     */
    private var viewRect: RectF = RectF(0.0f, 0.0f, width.toFloat(), height.toFloat())
    private val paint: Paint = Paint().apply {
        isAntiAlias = true
        isDither = true
        style = Paint.Style.FILL
    }

    override fun onSizeChanged(width: Int, height: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(width, height, oldw, oldh)
        viewRect = RectF(0.0f, 0.0f, width.toFloat(), height.toFloat())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        foregroundRectF?.let {
            paint.color = backgroundColor
            canvas.drawRect(viewRect, paint)

            paint.color = foregroundColor
            canvas.drawRect(it, paint)
        }
    }
}
