/*
 * Paging source keyed by page, where each load answers with an empty page. A refresh, or a load
 * where params.b is null, returns an empty result with zero counts. A prepend resolves through
 * ContinuationLoadCallback with false, an append with true, and any other load type throws.
 */
package unnamed

import androidx.paging.DataSource
import androidx.paging.LoadType
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

@ApiMarker
abstract class PageKeyedDataSource<Key : Any, Value : Any>(type: DataSource.KeyType) : DataSource<Key, Value>(type) {

    /**
     * Key lookup by item is not supported and always throws.
     */
    override fun a(item: Value): Key = throw IllegalStateException("Cannot get key by item in pageKeyedDataSource")

    override suspend fun b(params: DataSource.d<Key>): DataSource.a<Value> {
        val type = params.a
        // A refresh resumes its continuation at once with an empty result and no adjacent keys.
        if (type == LoadType.REFRESH) {
            return suspendCancellableCoroutine { continuation ->
                continuation.resume(DataSource.a(emptyList<Value>(), null, null, 0, 0))
            }
        }
        if (params.b == null) {
            return DataSource.a(emptyList(), null, null, 0, 0)
        }
        if (type == LoadType.PREPEND) {
            return suspendCancellableCoroutine { continuation ->
                ContinuationLoadCallback(continuation, false).onResult(emptyList<Value>())
            }
        }
        if (type != LoadType.APPEND) {
            throw IllegalArgumentException("Unsupported type ${params.a}")
        }
        return suspendCancellableCoroutine { continuation ->
            ContinuationLoadCallback(continuation, true).onResult(emptyList<Value>())
        }
    }

    abstract class LoadCallback<Key, Value>

    abstract class LoadInitialCallback<Key, Value>
}
