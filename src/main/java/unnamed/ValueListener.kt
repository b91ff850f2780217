/*
 * Declares a single no-argument callback, onEvent, extending androidx.compose.ui.c.b.
 */
package unnamed

@mg1
interface ValueListener : androidx.compose.ui.c.b {
    fun onEvent()
}
