/*
 * A child-job node that always reports itself cancellable and routes both cancellation overrides
 * through the parent job.
 */
package unnamed

class JobCancelHandler(val job: kotlinx.coroutines.j) :
    CompletionNode(),
    ChildJob {
    override val isCancellable get() = true
    override fun childCancelled(cause: Throwable): Boolean = parentJob().O(cause)
    override fun cancelParent(cause: Throwable) = job.J(parentJob())
}
