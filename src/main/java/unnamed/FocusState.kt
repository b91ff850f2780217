/*
 * Read-only pair of focus flags, hasFocus and isFocused, for callers to query.
 */
package unnamed

interface FocusState {

    val hasFocus: Boolean

    val isFocused: Boolean
}
