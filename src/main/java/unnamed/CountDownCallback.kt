/*
 * Wraps a delegate that is used either as a CountDownLatch or as the paging object p, depending on
 * which methods are called. On a latch, release, success and failure each count it down, so a
 * default instance frees its waiter on whichever comes first. setLoadState moves one load type's
 * state to NotLoading and dispatches the change. notifyRangeChanged forwards a range to the
 * delegate.
 */
package unnamed

import androidx.paging.LoadType
import androidx.paging.p
import java.util.concurrent.CountDownLatch

class CountDownCallback(val delegate: Any) : SuccessCallback, FailureCallback,
    Releasable {

    /**
     * The default delegate is a latch with a count of 1.
     */
    constructor() : this(CountDownLatch(1))

    override fun release() {
        (delegate as CountDownLatch).countDown()
    }

    override fun onSuccess(result: Any?) {
        (delegate as CountDownLatch).countDown()
    }

    override fun onFailure(error: Exception?) {
        (delegate as CountDownLatch).countDown()
    }

    fun setLoadState(type: LoadType) {
        val notLoading = PageLoadState.NotLoading.instance
        val pagingState = delegate as p

        val states = pagingState.e.states
        // A null states object gives no previous state, so the update still goes ahead.
        val previousState: PageLoadState? = if (states == null) null else when (type) {
            LoadType.APPEND -> states.append
            LoadType.PREPEND -> states.prepend
            LoadType.REFRESH -> states.refresh
        }
        // Returning when the state is already NotLoading avoids a redundant copy and dispatch.
        if (previousState == notLoading) return

        val stateManager = pagingState.e
        stateManager.modified = true
        // This non-null assertion throws when states is null, even though the check above allowed
        // that case.
        val currentState = stateManager.states!!
        val newPagingState = when (type) {
            LoadType.APPEND -> currentState.copy(append = notLoading)
            LoadType.PREPEND -> currentState.copy(prepend = notLoading)
            LoadType.REFRESH -> currentState.copy(refresh = notLoading)
        }
        stateManager.states = newPagingState
        newPagingState.equals(currentState)
        stateManager.dispatch()
    }

    fun notifyRangeChanged(start: Int, count: Int) {
        val pagingState = delegate as p
        pagingState.a.a(start, count)
    }
}
