package unnamed

/**
 * A no-operation implementation of [Callback2].
 */
class NoOpCallback : Callback2 {

    /**
     * Intentionally empty.
     */
    override fun run() {
        // No operation.
    }
}
