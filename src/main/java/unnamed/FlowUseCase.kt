package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

/** The dispatcher a use case runs on, under the names the details page's use cases give it. */
typealias DispatcherProvider = CoroutineDispatcher
typealias UseCaseContext = CoroutineDispatcher

/** A use case whose result is a flow; its callers run the flow on [dispatcher] (flowOn). */
abstract class FlowUseCase<in P, out R>(val dispatcher: CoroutineDispatcher) {
    abstract fun execute(params: P): Flow<R>
}
