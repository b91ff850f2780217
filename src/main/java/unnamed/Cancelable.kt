package unnamed

/**
 * A handle which can be canceled.
 */
interface Cancelable {
    /**
     * Stops the work behind this handle; what happens on a second call isn't specified.
     */
    fun cancel(): Unit
}
