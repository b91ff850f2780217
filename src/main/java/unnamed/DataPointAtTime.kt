/*
 * Mutable pair of a long time and a float reading, both defaulting to zero.
 */
package unnamed

data class DataPointAtTime(@JvmField var time: Long = 0L, @JvmField var dataPoint: Float = 0f)
