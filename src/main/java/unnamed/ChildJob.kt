package unnamed

/**
 * A job that is attached to a parent.
 */
@InternalApi
public interface ChildJob : Disposable5 {
    /**
     * Parent of this child job.
     */
    public val parent: kotlinx.coroutines.h

    /**
     * Handles the cancellation of a child with the given [cause]; returns whether it was handled.
     */
    public fun childCancelled(cause: Throwable): Boolean
}
