/*
 * A cancel handle with a fixed priority, where cancel only sets the cancelled flag to true.
 */
package unnamed

class CancelToken(override val priority: Int) : CancelHandle {
    var cancelled = false

    override fun cancel() {
        cancelled = true
    }
}
