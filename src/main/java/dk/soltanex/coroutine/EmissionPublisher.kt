/*
 * Starts coroutines that hand a source flow and a destination flow to a closure object for
 * forwarding. The bound T : R lets a flow of a subtype feed a shared flow of its supertype.
 */
package dk.soltanex.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

fun <T : R, R> Flow<T>.publishEmissionsOn(
    destinationFlow: MutableSharedFlow<R>,
    coroutineScope: CoroutineScope
): Job {
    // Collects this flow in the given scope and forwards its emissions to destinationFlow
    return coroutineScope.launch(block = FlowUtilsPublishEmissionsOnClosure(this, destinationFlow))
}

fun <T> publishLoadViewState(
    source: Flow<T>,
    destinationFlow: MutableStateFlow<T>,
    coroutineScope: SingleRunningScope
) {
    // No Job is returned here, unlike publishEmissionsOn.
    coroutineScope.launch("LoadViewState", block = FlowUtilsPublishEmissionsOnClosure2(source, destinationFlow))
}
