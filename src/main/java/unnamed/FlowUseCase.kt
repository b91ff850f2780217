/*
 * Base for use cases that map parameters to a flow, carrying the dispatcher that callers apply.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

/** A use case whose result is a flow; its callers run the flow on [dispatcher] (flowOn). */
abstract class FlowUseCase<in P, out R>(val dispatcher: CoroutineDispatcher) {
    abstract fun execute(params: P): Flow<R>
}
