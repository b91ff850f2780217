/*
 * Serves as a paging source factory function by returning whatever the wrapped factory produces on
 * each invoke.
 */
package unnamed

import androidx.paging.PagingSource

internal class PagingSourceProvider<Key : Any, Value : Any>(
    private val dispatcher: TaskDispatcher,
    private val factory: Function0<PagingSource<Key, Value>>
) : () -> PagingSource<Key, Value> {

    override fun invoke(): PagingSource<Key, Value> = factory()
}
