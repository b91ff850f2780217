package unnamed

import androidx.activity.BackEventCompat
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * A callback that can be enabled or disabled to intercept system back input.
 */
abstract class OnBackCallback(enabled: Boolean) {
    /**
     * Handle a system back event.
     */
    abstract fun handleOnBackPressed()

    open fun onRegistered() {}

    /**
     * @param backEvent [BackEventCompat] holding progress information.
     */
    open fun onBackStarted(backEvent: BackEventCompat) {}

    /**
     * @param backEvent [BackEventCompat] holding progress information.
     */
    open fun onBackProgressed(backEvent: BackEventCompat) {}

    /**
     * True if this callback should handle the back button when triggered.
     */
    var enabled: Boolean = enabled

    var reference: FunctionReferenceImpl? = null

    /**
     * Copy-on-write list: cancelAll iterates a snapshot, so changes made during cancel() neither
     * affect that pass nor throw ConcurrentModificationException.
     */
    val cancellables: CopyOnWriteArrayList<Cancelable> = CopyOnWriteArrayList()

    /**
     * Cancels every registered cancellable.
     */
    fun cancelAll() {
        cancellables.forEach {
            it.cancel()
        }
    }
}
