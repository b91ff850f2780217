/*
 * Holds two separate Sentinel instances, exposed to Java as static fields.
 */
package unnamed

object Sentinels {
    @JvmField val UNSET = Sentinel()
    @JvmField val EMPTY = Sentinel()
}
