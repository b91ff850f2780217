/*
 * Draws one dot per page of the attached ViewPager in a horizontally centred row, and redraws
 * whenever the pager selects a page. Nothing is drawn until setViewPager has run.
 */
package dk.torletro.tvuniverse.testmenu

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

/** A row of dots under a pager, one a page; the current page's dot is filled. */
class DotPageIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private var pager: ViewPager? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    /**
     * A 4 dp radius converted to pixels; with step = radius * 4, dot centres sit 16 dp apart.
     */
    private val radius = 4 * resources.displayMetrics.density

    fun setViewPager(pager: ViewPager) {
        this.pager = pager
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = invalidate()
        })
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val current = pager ?: return
        val count = current.adapter?.count ?: 0
        val step = radius * 4
        // Puts the first centre where the row comes out centred: with width 100 px, step 16 px and
        // 3 pages, x starts at (100 - 32) / 2 = 34, then 50 and 66.
        var x = (width - step * (count - 1)) / 2f
        for (page in 0 until count) {
            // Every dot but the current page's is drawn at alpha 90, so only that one appears
            // solid.
            paint.alpha = if (page == current.currentItem) 255 else 90
            canvas.drawCircle(x, height / 2f, radius, paint)
            x += step
        }
    }
}
