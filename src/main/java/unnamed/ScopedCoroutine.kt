package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted

/**
 * Coroutine whose body is created on construction and started cancellably in [onCompleted].
 */
class ScopedCoroutine(
    context: CoroutineContext,
    block: suspend CoroutineContextOwner.() -> Unit
) : PropertyValue(context, true, false) {
    /**
     * Created unintercepted and not started. onCompleted starts it, and this object receives the
     * result.
     */
    val continuation: Continuation<Unit> = block.createCoroutineUnintercepted(this, this)

    override fun onCompleted() {
        VelocityUtils.resumeCancellable(continuation, this)
    }
}
