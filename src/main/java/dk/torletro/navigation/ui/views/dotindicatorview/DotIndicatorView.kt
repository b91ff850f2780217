/*
 * Draws a horizontal page indicator of up to eight dots whose size and color follow a fractional
 * position. Setting positionIndex redraws the view. Setting itemCount also updates the page count
 * of the shared Pagination, which DotController and ColorController both hold and which onDraw
 * reads to decide whether the row slides. onMeasure sizes the width from the pagination's visible
 * count rather than from the eight dots drawn.
 */
package dk.torletro.navigation.ui.views.dotindicatorview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import unnamed.ColorController
import unnamed.Dimens
import unnamed.DotController
import unnamed.IndicatorStyleable
import unnamed.Pagination
import unnamed.ThemeResolver
import yiuo.mobile.tv.R
import kotlin.math.max

class DotIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val dotRadius = Dimens.dpToPx(resources, 3.0f)
    private val dotSpacing = Dimens.dpToPx(resources, 11.0f)

    var positionIndex = 0.0f
        set(value) {
            field = value
            invalidate()
        }

    val pageIndex: Float
        get() = positionIndex

    private val itemLayout = Pagination().apply { pageCount = 0 }
    private val dotController = DotController().apply { pagination = itemLayout }

    private val colorController = ColorController(
        itemLayout,
        dotController,
        startColor = ThemeResolver.resolveColor(context, R.attr.accentPrimary),
        endColor = ThemeResolver.resolveColor(context, R.attr.foregroundPrimary)
    )

    private val paint = Paint().apply {
        isAntiAlias = true
        isDither = true

        style = Paint.Style.FILL
    }

    var itemCount = 0
        set(value) {
            field = value

            // Keeps the shared Pagination's page count in step, since scaling, coloring and the
            // sliding test in onDraw all read it.
            itemLayout.pageCount = value

            requestLayout()
            invalidate()
        }

    init {
        val array = context.obtainStyledAttributes(attrs, IndicatorStyleable.attributes)

        // Assigning through the setters here also syncs the Pagination and requests layout; the
        // typed array must be recycled afterwards.
        positionIndex = array.getFloat(R.styleable.IndicatorStyleable_posIndex, 0f)
        itemCount = array.getInt(R.styleable.IndicatorStyleable_numOfItems, 0)

        array.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Only a negative count skips drawing; a count of zero still reaches the loop.
        if (itemCount < 0) {
            return
        }

        // at most eight dots are drawn
        for (page in 0 until 8) {
            // The same base x for every dot: left padding, one spacing of margin, then the radius.
            val nextX = paddingLeft.toFloat() + dotSpacing + dotRadius

            // Away from both ends, the row shifts left by the fraction of positionIndex so dots
            // glide between pages. For example, with 10 pages and positionIndex 3.25, dot 0 sits
            // at nextX - 0.25 * dotSpacing. Near the ends the dots stay on fixed slots.
            val posIdx = when {
                (positionIndex > 1 && positionIndex < dotController.pagination.pageCount - 2) ->
                    nextX + (page - positionIndex % 1) * dotSpacing

                else -> nextX + (page) * dotSpacing
            }

            val scale = dotController.computeScale(positionIndex, page) * dotRadius

            paint.color =
                colorController.getColor(positionIndex, page, colorController.evaluator)

            // Alpha is set after color, overriding the color's own alpha: only a dot whose color
            // exactly equals the accent is opaque, and any blended color is drawn half
            // transparent.
            paint.alpha = if (paint.color == ThemeResolver.resolveColor(context, R.attr.accentPrimary)) {
                255 // opaque
            } else {
                125 // semi-transparent (0-255)
            }

            canvas.drawCircle(posIdx, dotRadius, scale, paint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // For example, a visible count of 5 gives (2 + 5) * 11dp = 77dp plus horizontal padding;
        // the height is one dot diameter plus vertical padding.
        val desiredWidth =
            2 * dotSpacing +
                itemLayout.layoutVisibleCount * dotSpacing +
                (paddingLeft + paddingRight)
        val desiredHeight = 2 * dotRadius + (paddingTop + paddingBottom)

        setMeasuredDimension(
            max(desiredWidth.toInt(), suggestedMinimumWidth),
            max(desiredHeight.toInt(), suggestedMinimumHeight)
        )
    }
}
