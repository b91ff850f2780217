/*
 * Callbacks for the connected, closed and suspended connection events.
 */
package unnamed

interface Listener {

    fun onConnected()

    fun onClosed()

    fun onSuspended()
}
