/*
 * Each of the five final overrides, b through f, ignores its position, count and payload arguments
 * and calls the abstract a(). Subclasses therefore implement only a().
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

/**
 * Forwards every item change notification to [a].
 */
abstract class ChangeForwardingAdapter : RecyclerView.g() {

    abstract override fun a()

    final override fun b(positionStart: Int, itemCount: Int) {
        a()
    }

    final override fun c(positionStart: Int, itemCount: Int, payload: Any?) {
        a()
    }

    final override fun d(positionStart: Int, itemCount: Int) {
        a()
    }

    final override fun e(positionStart: Int, itemCount: Int) {
        a()
    }

    final override fun f(positionStart: Int, itemCount: Int) {
        a()
    }
}
