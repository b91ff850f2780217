package unnamed

/**
 * A [CheckboxState] whose value can be changed.
 */
interface MutableState<T> : CheckboxState<T> {
    /**
     * Redeclared as var so the value can be reassigned.
     */
    override var value: T
}
