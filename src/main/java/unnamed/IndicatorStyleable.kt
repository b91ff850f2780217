/*
 * Exposes the IndicatorStyleable attribute array as a static field for obtainStyledAttributes.
 */
package unnamed

import yiuo.mobile.tv.R

/** The dot indicator's attributes (its number of items and position). */
object IndicatorStyleable {
    @JvmField
    val attributes: IntArray = R.styleable.IndicatorStyleable
}
