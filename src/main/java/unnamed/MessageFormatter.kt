/*
 * RxJava error consumer that logs the throwable through Timber with a fixed message and consumes
 * it.
 */
package unnamed

import io.reactivex.functions.Consumer
import timber.log.Timber

/** Logs an error of a background load that has no other handling. */
class MessageFormatter : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Timber.e(error, "loading failed")
    }
}
