package unnamed

import kotlinx.coroutines.flow.FlowCollector as ValueCollector

/**
 * Discards every value, for flows collected only for their side effects.
 */
object NoOpCollector : ValueCollector<Any?> {
    override suspend fun emit(value: Any?) {}
}
