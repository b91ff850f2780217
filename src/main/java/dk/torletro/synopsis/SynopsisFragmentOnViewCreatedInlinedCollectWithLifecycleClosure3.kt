/*
 * Wraps lifecycle-aware collection of a flow as a suspend function of a coroutine scope, handing
 * each value to block while the owner is at least STARTED.
 */
package dk.torletro.synopsis

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class SynopsisFragmentOnViewCreatedInlinedCollectWithLifecycleClosure3<T>(
    private val flow: Flow<T>,
    private val lifecycleOwner: LifecycleOwner,
    private val block: suspend (value: T) -> Unit,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // flowWithLifecycle stops collecting when the lifecycle drops below STARTED and starts
        // again on return, so block never runs while the owner is stopped.
        flow.flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .collect { block(it) }
    }
}
