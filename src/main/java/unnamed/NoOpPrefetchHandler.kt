package unnamed

import androidx.compose.foundation.lazy.layout.PrefetchHandleProvider

/**
 * A prefetch request handler that does nothing.
 */
class NoOpPrefetchHandler : PrefetchRequestHandler {
    /**
     * Every request is ignored, so nothing is prefetched.
     */
    override fun onRequest(impl: PrefetchHandleProvider.HandleAndRequestImpl) {}
}
