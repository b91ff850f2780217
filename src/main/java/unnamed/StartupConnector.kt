/*
 * Signals only returns to online after the first value: skip(1) drops that value and filter drops
 * every false, so onSignal always receives true.
 */
package unnamed

import io.reactivex.disposables.Disposable

/**
 * Signals StartupCheckViewModel to run the pre-check again: each time the device comes back
 * online.
 */
class StartupConnector(private val networkMonitor: NetworkMonitor) {
    fun subscribe(onSignal: (Boolean) -> kotlin.Unit): Disposable =
        networkMonitor.onlineChanges()
            .skip(1)
            .filter { it }
            .subscribe { onSignal(it) }
}
