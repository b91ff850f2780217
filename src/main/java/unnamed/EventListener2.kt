/*
 * Single-method callback that receives a Singletons instance through onEvent.
 */
package unnamed

interface EventListener2 {
    fun onEvent(
        singletons: Singletons
    )
}
