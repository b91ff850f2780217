package dk.torletro.tvuniverse.renting.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager
import yiuo.mobile.tv.R

/**
 * ViewPager that, when its height is not exact, sizes itself to its tallest child plus the
 * height of the tab indicator.
 */
class ViewPagerWithTabsAndSolidHeight : ViewPager {
    @Suppress("unused")
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var theightMeasureSpec = heightMeasureSpec
        val mode = View.MeasureSpec.getMode(heightMeasureSpec)

        // If exact height is not specified, measure to the tallest child.
        if (mode == View.MeasureSpec.UNSPECIFIED || mode == View.MeasureSpec.AT_MOST) {
            // This first pass lets ViewPager create and lay out its page children before they are
            // measured below.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)

            var height = 0
            val count = childCount
            for (i in 0 until count) {
                val child = getChildAt(i)
                // Each child is measured with unspecified height so that it reports its natural
                // height, not one clipped by the parent.
                child.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                val h = child.measuredHeight
                if (h > height) height = h
            }

            val tabHeight = resources.getDimensionPixelSize(R.dimen.rental_tab_indicator_height)

            // The tab indicator height is added on top of the tallest page, for example 300px +
            // 4px = 304px.
            height += tabHeight

            theightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        }

        // With an exact spec this is a plain pass-through; otherwise the computed height is forced
        // as EXACTLY.
        super.onMeasure(widthMeasureSpec, theightMeasureSpec)
    }
}
