/*
 * Start and end dates whose toString prints as Duration(start, end).
 */
package unnamed

import java.util.Date

data class TimeRange(
    val start: Date,
    val end: Date
) {
    override fun toString(): String = "Duration(start=$start, end=$end)"
}
