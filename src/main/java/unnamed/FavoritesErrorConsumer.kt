/*
 * Rx error consumer that passes each error it receives, unchanged, to the log function it was
 * built with.
 */
package unnamed

import io.reactivex.functions.Consumer

/** Hands a failed load of UserInfoChangeObserver to the logger. */
class FavoritesErrorConsumer(
    private val kind: Int,
    private val log: (Throwable) -> kotlin.Unit
) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        log(error)
    }
}
