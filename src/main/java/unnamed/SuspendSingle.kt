package unnamed

import io.reactivex.Single
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.rx2.rxSingle

/** A Single of a suspending block's result (kotlinx-coroutines-rx2's rxSingle). */
object SuspendSingle {
    fun <T : Any> create(block: suspend CoroutineScope.() -> T): Single<T> = rxSingle(block = block)
}
