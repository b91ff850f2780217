/*
 * Launches coroutines keyed by id in a wrapped scope and cancels the active job already stored
 * under the same id; cancelling the wrapped scope cancels and forgets all of them.
 */
package dk.soltanex.coroutine

import java.util.HashMap

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * A scope that runs a single coroutine, cancels previous coroutine which uses the same Id
 */
class SingleRunningScope(
    private val scope: CoroutineScope,
) : CoroutineScope
{
    override val coroutineContext: CoroutineContext = scope.coroutineContext

    // Finished jobs stay in this map until their id is reused or the scope is cancelled.
    private val jobs: HashMap<String, Job> = HashMap<String, Job>()

    init {
        scope.launch {
            // Never resumes, so this coroutine lives until the scope is cancelled, and then the
            // handler runs.
            suspendCancellableCoroutine<Unit> { continuation ->
                continuation.invokeOnCancellation {
                    jobs.keys.forEach(::cancelJob)
                    jobs.clear()
                }
            }
        }
    }

    fun launch(
        id: String,
        context: CoroutineContext = EmptyCoroutineContext,
        start: CoroutineStart = CoroutineStart.DEFAULT,
        block: suspend CoroutineScope.() -> Unit,
    ): Job {
        cancelJob(id)
        val job = scope.launch(context, start, block)
        jobs[id] = job
        return job
    }

    fun cancelJob(id: String) {
        jobs[id]?.takeIf { it.isActive }?.cancel()
    }
}
