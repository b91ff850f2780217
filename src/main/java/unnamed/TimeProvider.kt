/*
 * Lets code take a clock; passing TimeProvider itself uses System.currentTimeMillis.
 */
package unnamed

/**
 * The current time in millis. The companion gives the device clock.
 */
interface TimeProvider {
    fun now(): Long

    companion object : TimeProvider {
        override fun now(): Long = System.currentTimeMillis()
    }
}
