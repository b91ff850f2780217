/*
 * Drawing-attached action whose dispatch hands itself to the optional handler, if set.
 */
package unnamed

import androidx.compose.ui.graphics.drawscope.DrawScope

abstract class ActionHandler2 {
    open var handler: ((ActionHandler2) -> Unit)? = null

    abstract fun attach(drawScope: DrawScope)

    fun dispatch() {
        handler?.invoke(this)
    }
}
