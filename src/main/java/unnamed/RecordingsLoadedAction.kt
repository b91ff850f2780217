/*
 * A no-op completion callback, so a subscriber can finish without side effects.
 */
package unnamed

import io.reactivex.functions.Action

/** The recordings and their quota are loaded; nothing more to do. */
class RecordingsLoadedAction : Action {
    override fun run() {
    }
}
