/*
 * Adapts a function that takes a value and a Continuation into a FlowCollector, with equality and
 * hashing both keyed on that wrapped function so equal adapters hash alike.
 */
package dk.soltanex.coroutine

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.FunctionAdapter

internal class FlowCollectorAdapter4(private val function: Function2<Any?, Continuation<Unit>, Any?>) : FlowCollector<Any?>, FunctionAdapter {
    override suspend fun emit(value: Any?) {
        // Whatever the function returns, a value or the suspension marker, becomes the outcome of
        // emit.
        return suspendCoroutineUninterceptedOrReturn { continuation -> function.invoke(value, continuation) }
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean =
        other is FlowCollector<*> && other is FunctionAdapter && function == other.getFunctionDelegate()

    override fun hashCode(): Int = function.hashCode()
}
