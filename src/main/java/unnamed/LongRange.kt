/*
 * Mutable pair of longs, both zero until assigned; nothing checks that start precedes end.
 */
package unnamed

class LongRange
{
    var rangeStart: Long = 0L
    var rangeEnd: Long = 0L
}
