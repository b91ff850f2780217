/*
 * Adapts a lambda into an Rx Consumer that hands each emitted value to it.
 */
package unnamed

import io.reactivex.functions.Consumer

/** Runs the handler on the progress list fetched for a user. */
class ProgressUserIdCallback<T>(
    private val kind: Int,
    private val handler: (T) -> kotlin.Unit
) : Consumer<T> {
    override fun accept(progress: T) {
        handler(progress)
    }
}
