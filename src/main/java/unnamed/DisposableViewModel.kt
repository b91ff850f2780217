/*
 * Disposes the subscriptions in disposables when the ViewModel is cleared.
 */
package unnamed

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable

/**
 * A ViewModel whose Rx subscriptions end when it is cleared.
 */
abstract class DisposableViewModel : ViewModel() {
    val disposables = CompositeDisposable()

    override fun onCleared() {
        // clear disposes every subscription added so far but leaves the container open for later
        // additions.
        disposables.clear()
        super.onCleared()
    }
}
