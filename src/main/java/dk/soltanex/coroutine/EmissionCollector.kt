/*
 * FlowCollector that forwards each emitted value unchanged to a destination collector.
 */
package dk.soltanex.coroutine

import kotlinx.coroutines.flow.FlowCollector

class EmissionCollector<T>(private val destination: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        destination.emit(value)
    }
}
