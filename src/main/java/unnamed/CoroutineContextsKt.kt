/*
 * Helpers that merge coroutine contexts and record a context on a caller frame;
 * newCoroutineContext relies on mergeContexts, then makes sure the result has an interceptor.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref

public fun ContextHolder.newCoroutineContext(context: CoroutineContext): CoroutineContext {
    val combined = coroutineContext.mergeContexts(context, true)
    val defaultDispatcher = DefaultDispatchers.defaultDispatcher
    // The default dispatcher is appended only when the merged context has no interceptor and is
    // not that dispatcher itself. For example, a context holding only a Job gains it, while one
    // with any dispatcher stays unchanged.
    return if (combined !== defaultDispatcher && combined[ContinuationInterceptor] == null)
        combined + defaultDispatcher else combined
}

public fun CoroutineContext.mergeContexts(context: CoroutineContext, isNewCoroutine: Boolean): CoroutineContext {
    // Each side is folded to a boolean by FoldOperation(5); when neither yields true, plain
    // addition suffices.
    val leftContainsCopyable = fold(false, FoldOperation(5))
    val rightContainsCopyable = context.fold(false, FoldOperation(5))
    if (!leftContainsCopyable && !rightContainsCopyable) {
        return this + context
    }
    val rightRemoved = Ref.ObjectRef<CoroutineContext>()
    rightRemoved.element = context
    // rightRemoved is passed by reference to the fold, so the right context is read back only
    // after it.
    val folded = fold<CoroutineContext>(EmptyCoroutineContext, CopyingFoldOperation(rightRemoved, isNewCoroutine))
    if (rightContainsCopyable) {
        rightRemoved.element = rightRemoved.element.fold<CoroutineContext>(EmptyCoroutineContext, ElementFoldOperation(0))
    }
    // The right side is added last, so its elements replace left elements with the same key.
    return folded + rightRemoved.element
}

/**
 * Returns null unless this is a CallStackFrame and the context holds a ContextMarker.markerKey
 * element. Otherwise it returns the first ThreadContextFrame above this frame, if any, after
 * saving context and oldValue into it.
 */
public fun Continuation<*>.updateCallerFrameContext(context: CoroutineContext, oldValue: Any?): ThreadContextFrame<*>? {
    if (this !is CallStackFrame) return null
    var completion: ThreadContextFrame<*>? = null
    if (context[ContextMarker.markerKey] != null) {
        var stackFrame: CallStackFrame = this
        // Walk up the caller frames, stopping at a dispatched coroutine
        while (stackFrame !is kotlinx.coroutines.e) {
            // A frame with no caller ends the walk with no result; the starting frame itself is
            // never tested.
            stackFrame = stackFrame.callerFrame ?: break
            if (stackFrame is ThreadContextFrame<*>) {
                completion = stackFrame
                break
            }
        }
        completion?.saveContext(context, oldValue)
    }
    return completion
}
