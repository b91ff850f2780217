/*
 * Acts as an Rx success Consumer that ignores the emitted value.
 */
package unnamed

import io.reactivex.functions.Consumer

/** The fetched progress is in the progress cache by then; nothing more to do. */
class ProgressSavedConsumer : Consumer<Any> {
    override fun accept(result: Any) {
    }
}
