/*
 * Runs block for each value of the flow, but only while the lifecycle owner is STARTED or later,
 * as a suspend function taking a coroutine scope.
 */
package dk.torletro.synopsis

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class SynopsisFragmentOnViewCreatedInlinedCollectWithLifecycleClosure2<T>(
    private val flow: Flow<T>,
    private val lifecycleOwner: LifecycleOwner,
    private val block: suspend (value: T) -> Unit,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The flow is re-collected from the start each time the lifecycle moves back up to
        // STARTED, and cancelled when it falls below that state.
        flow.flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .collect { block(it) }
    }
}
