/*
 * Returns a new TraceHandle built on TraceMode.Default on each call.
 */
package unnamed

fun createTracer(): TraceHandle {
    val handle = TraceMode.Default
    return TraceHandle(handle)
}
