/*
 * Collects the wrapped flow as a suspend function of a coroutine scope, passing each value to
 * block only while the owner's lifecycle is at least STARTED.
 */
package dk.torletro.synopsis

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class SynopsisFragmentOnViewCreatedInlinedCollectWithLifecycleClosure<T>(
    private val flow: Flow<T>,
    private val lifecycleOwner: LifecycleOwner,
    private val block: suspend (value: T) -> Unit,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // flowWithLifecycle cancels the upstream collection below STARTED and restarts it on
        // return, so values emitted in between can be missed.
        flow.flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .collect { block(it) }
    }
}
