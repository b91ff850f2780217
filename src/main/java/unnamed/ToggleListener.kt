/*
 * Single-method callback receiving a checked state through onToggled.
 */
package unnamed

interface ToggleListener {
    fun onToggled(
        checked: Boolean
    )
}
