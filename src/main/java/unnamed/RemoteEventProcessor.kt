/*
 * Interface combining d21 and lj5<T>, adding a suspending processEvent that returns a nullable T
 * for the given paging event.
 */
package unnamed

import androidx.paging.`PageFetcher$injectRemoteEvents$1$invokeSuspend$$inlined$combineWithoutBatching$1$3`

interface RemoteEventProcessor<T> :
    d21,
    lj5<T> {

    suspend fun processEvent(
        event: `PageFetcher$injectRemoteEvents$1$invokeSuspend$$inlined$combineWithoutBatching$1$3`
    ): T?
}
