/*
 * Null-passing converters: milliseconds to Date, codes 0–2 to Status, others null.
 */
package unnamed

import java.util.Date

internal fun Long?.toDate(): Date? = this?.let(::Date)

internal fun Int?.toStatus(): Status? = when (this) {
    0 -> Status.Zero
    1 -> Status.One
    2 -> Status.Two
    else -> null
}
