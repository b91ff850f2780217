/*
 * Leaves subscription handling empty, so subclasses implement only completion and error.
 */
package unnamed

import io.reactivex.CompletableObserver
import io.reactivex.disposables.Disposable

/** An observer of a Completable that only needs its end: done or failed. */
abstract class CompletableCallback : CompletableObserver {
    override fun onSubscribe(d: Disposable) {
    }
}
