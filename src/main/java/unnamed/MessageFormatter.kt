package unnamed

import io.reactivex.functions.Consumer

/** Logs an error of a background load that has no other handling. */
class MessageFormatter : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Logger2.e(error, "loading failed")
    }
}
