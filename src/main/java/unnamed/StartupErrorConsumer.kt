/*
 * Adapts a Kotlin handler to Rx's Consumer so that the start's error reaches it unchanged.
 */
package unnamed

import io.reactivex.functions.Consumer

/** Hands the error of the start to its handler. */
class StartupErrorConsumer(
    private val kind: Int,
    private val handler: (Throwable) -> kotlin.Unit
) : Consumer<Throwable> {
    override fun accept(error: Throwable) = handler(error)
}
