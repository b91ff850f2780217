/*
 * Lets callers register and unregister ListenerCallback instances on the implementing object.
 */
package unnamed

interface FragmentListener {
    fun addListener(listener: ListenerCallback)

    fun removeListener(listener: ListenerCallback)
}
