/*
 * Reports whether the soft keyboard looks open by watching global layout of the activity's content
 * view. Subscribing registers a layout listener that compares the visible window frame with the
 * root view height and emits on a layout pass. Disposing the Single removes the listener. Results
 * are delivered on the Android main thread.
 */
package dk.torletro.tvuniverse.login

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Single

class KeyboardVisibilityObserver(private val activity: Activity) {

    enum class KeyboardStatus { OPEN, CLOSED }

    fun observeKeyboardStatus() : Single<KeyboardStatus> {
        return Single.create<KeyboardStatus> { emitter ->
            val root = activity.window.decorView.findViewById(android.R.id.content) as View
            val layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val r = Rect()
                    root.getWindowVisibleDisplayFrame(r)

                    val screenHeight = root.rootView.height
                    // Example: with a root height of 1920 and a visible bottom of 1100, this gives
                    // 820, which is above 288 (15 percent of the height), so the status is OPEN.
                    val keypadHeight = screenHeight - r.bottom

                    if (keypadHeight > screenHeight * 0.15) { // 0.15 ratio is perhaps enough to determine keypad height.
                        emitter.onSuccess(KeyboardStatus.OPEN)
                    }
                    else {
                        emitter.onSuccess(KeyboardStatus.CLOSED)
                    }
                }
            }
            root.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener)
            emitter.setCancellable {
                root.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener)
            }
        }
        .observeOn(AndroidSchedulers.mainThread())
    }

}
