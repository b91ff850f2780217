/*
 * Calling d cancels the wrapped ScheduledFuture without interrupting a run already in progress.
 */
package unnamed

import java.util.concurrent.ScheduledFuture

class CancelFutureOnCancel(@JvmField val future: ScheduledFuture<*>) : kotlinx.coroutines.b {
    override fun d(cause: Throwable?) {
        future.cancel(false)
    }

    override fun toString(): String = "CancelFutureOnCancel[$future]"

}
