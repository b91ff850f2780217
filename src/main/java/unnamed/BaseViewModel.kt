/*
 * Holds one CompositeDisposable per view model; subclasses add their subscriptions to it, and
 * onCleared disposes them all.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.reactivex.disposables.CompositeDisposable

/** A view model whose Rx subscriptions ([disposables]) end with it. */
open class BaseViewModel : ViewModel() {
    val disposables = CompositeDisposable()

    /** The view model's coroutine scope (cancelled when it is cleared). */
    protected fun coroutineScopeOf(viewModel: androidx.lifecycle.ViewModel): kotlinx.coroutines.CoroutineScope = viewModel.viewModelScope

    override fun onCleared() {
        // clear disposes every subscription but, unlike dispose, leaves the container usable.
        disposables.clear()
        super.onCleared()
    }
}
