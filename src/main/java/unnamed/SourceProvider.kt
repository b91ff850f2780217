/*
 * Supplies results as observables, by request or page number, plus a work scheduler.
 */
package unnamed

interface SourceProvider {
    fun createObservable(request: SourceRequest): ResultObservable
    fun getPageObservable(page: Int): ResultObservable
    fun getPageSingle(page: Int): io.reactivex.internal.operators.single.SingleMap<*, *>
    fun getScheduler(): WorkScheduler
}
