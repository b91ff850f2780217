package unnamed

import androidx.compose.ui.graphics.drawscope.DrawScope as DrawingScope

abstract class ActionHandler2 {
    open var handler: ((ActionHandler2) -> Unit)? = null

    abstract fun attach(drawScope: DrawingScope)

    /**
     * No-op when no handler is set; the handler receives this instance.
     */
    fun dispatch() {
        handler?.invoke(this)
    }
}
