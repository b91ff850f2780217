/*
 * Factory contract returning a TnPlayerViewModel with any type argument.
 */
package unnamed

interface FlowProvider {
    fun createFlow(): TnPlayerViewModel<*>
}
