/*
 * Wraps a Boolean so it can serve as a CheckboxState value.
 */
package unnamed

class BooleanValue(val booleanValue: Boolean) : CheckboxState {
    override val value: Any
        get() = booleanValue
}
