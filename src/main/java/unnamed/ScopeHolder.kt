/*
 * Gives the player's jobs one shared scope and one dispatcher; launchCoroutine starts a block in
 * that scope with the given context added.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/** The scope of the player's periodic jobs; each job is cancelled by its holder. */
object ScopeHolder : CoroutineScope {
    /**
     * SupervisorJob keeps one failed job from cancelling the scope or the other jobs. The scope
     * has no dispatcher, so a job runs on Dispatchers.Default unless the context passed in names
     * one.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob()
}

/** Where the player's jobs run: the main thread, which the player is used from. */
object DispatcherHolder {
    /**
     * A getter, so Dispatchers.Main is read on each access instead of being stored.
     */
    val dispatcher: CoroutineContext get() = Dispatchers.Main
}

fun CoroutineScope.launchCoroutine(context: CoroutineContext, block: suspend CoroutineScope.() -> kotlin.Unit): Job =
    launch(context, block = block)
