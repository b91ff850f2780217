/*
 * Runs a block on the Main dispatcher after delayMillis, restarting the wait on every call.
 */
package dk.soltanex.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DebounceTimer(private val scope: CoroutineScope, val delayMillis: Long) {
    private var job: Job? = null

    fun debounce(block: suspend () -> Unit) {
        // Drops the pending call, so only the last block of a burst runs.
        job?.cancel()
        job = scope.launch(Dispatchers.Main) {
            delay(delayMillis)
            block()
        }
    }
}
