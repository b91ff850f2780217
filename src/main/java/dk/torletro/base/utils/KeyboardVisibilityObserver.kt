package dk.torletro.base.utils

import android.graphics.Rect
import android.view.ViewTreeObserver
import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable

class KeyboardVisibilityObserver(private val activity: FragmentActivity) {

    /**
     * Emits the keyboard's status each time it changes: open when the visible part of the window
     * is more than a sixth shorter than the window.
     */
    fun dismissedOrVisible(): Observable<KeyboardStatus> = Observable.create<KeyboardStatus> { emitter ->
        val root = activity.window.decorView
        var last: KeyboardStatus? = null
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            val visible = Rect().also { root.getWindowVisibleDisplayFrame(it) }
            val status = if (root.height - visible.height() > root.height / 6) KeyboardStatus.OPEN else KeyboardStatus.CLOSED
            if (status != last) {
                last = status
                emitter.onNext(status)
            }
        }
        root.viewTreeObserver.addOnGlobalLayoutListener(listener)
        emitter.setCancellable { root.viewTreeObserver.removeOnGlobalLayoutListener(listener) }
    }

    /**
     * Only two states; there is no unknown or transitional value.
     */
    enum class KeyboardStatus {
        OPEN,
        CLOSED
    }
}
