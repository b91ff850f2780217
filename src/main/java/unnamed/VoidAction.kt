/*
 * A single action that takes no arguments and returns nothing.
 */
package unnamed

interface VoidAction {
    fun perform()
}
