package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * An exception handler, kept as an element of a [CoroutineContext].
 */
interface ExceptionHandler : CoroutineContext.Element {

    /**
     * Handles an exception.
     *
     * @param exception The exception that was thrown.
     * @param context The [CoroutineContext] in which the exception was thrown.
     */
    fun handleException(exception: Throwable, context: CoroutineContext)

    /**
     * Lets the handler be looked up in a context with context[ExceptionHandler.Key].
     */
    object Key : CoroutineContext.Key<ExceptionHandler>
}
