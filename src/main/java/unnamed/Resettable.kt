/*
 * Contract for objects that can be reset and report whether they are ready.
 */
package unnamed

interface Resettable {
    fun reset()

    fun isReady(): Boolean
}
