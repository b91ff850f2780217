package unnamed

import io.reactivex.Single
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.rx2.rxSingle

/**
 * Runs a suspending block as a Single when subscribed.
 */
object CoroutineSingles {
    fun <T : Any> create(block: suspend (CoroutineScope) -> T): Single<T> = rxSingle { block(this) }
}
