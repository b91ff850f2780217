/*
 * Forwards page scroll progress to an indicator. b stores the page index plus its offset in the
 * shared observable value, then asks the indicator to update.
 */
package unnamed

import androidx.viewpager.widget.ViewPager

class PageIndicatorListener(
    private val indicatorPosition: ObservableValue<Float>,
    private val indicator: PageIndicator) : ViewPager.i {

    override fun b(positionOffset: Float, position: Int, positionOffsetPixels: Int) {
        // A fractional position, e.g. page 2 scrolled by 0.25 gives 2.25.
        indicatorPosition.value = position + positionOffset
        indicator.update(10)
    }

    override fun c(position: Int) {
        // no op
    }

    override fun d(state: Int) {
        // no op
    }
}
