/*
 * Node owning a CompositeDisposable; e() disposes it, then sets disposed to true.
 */
package unnamed

import io.reactivex.disposables.CompositeDisposable

abstract class DisposableNode : tr6() {
    var disposed = false

    val disposables = CompositeDisposable()

    override fun e() {
        disposables.dispose()
        disposed = true
    }
}
