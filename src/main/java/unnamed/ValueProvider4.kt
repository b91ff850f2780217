/*
 * A single-method interface that exposes a VelocityTracker2 through getStateFlow.
 */
package unnamed

interface ValueProvider4<T> {

    fun getStateFlow(): VelocityTracker2
}
