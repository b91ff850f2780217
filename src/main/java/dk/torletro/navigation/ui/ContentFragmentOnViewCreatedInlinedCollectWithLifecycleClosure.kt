/*
 * Collects a flow only while the owner's lifecycle is at least STARTED, handing each value to the
 * block in order. flowWithLifecycle cancels collection when the lifecycle drops below STARTED and
 * restarts it when the owner returns there.
 */
package dk.torletro.navigation.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import dk.soltanex.coroutine.FlowCollectorAdapter2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class ContentFragmentOnViewCreatedInlinedCollectWithLifecycleClosure<T>(
    private val flow: Flow<T>,
    private val lifecycleOwner: LifecycleOwner,
    private val block: suspend (T) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        flow.flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .collect { block(it) }
    }
}
