package dk.soltanex.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects all emissions of [sourceFlow] and forwards them to [destinationFlow].
 */
internal class FlowUtilsPublishEmissionsOnClosure<T>(
    private val sourceFlow: Flow<T>,
    private val destinationFlow: FlowCollector<T>,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Suspends until sourceFlow completes; the scope argument is not used.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        sourceFlow.collect(EmissionCollector(destinationFlow))
    }
}
