package unnamed

import android.view.KeyEvent

import androidx.compose.ui.Modifier

/**
 * Modifier.Node implementation to override [onKeyEvent] and [onPreviewKeyEvent]
 */
class KeyEventNode(marker: Int) : Modifier.Node(), KeyEventHandlerNode {
    var onPreviewEvent: ((ComposeKeyEvent) -> Boolean)? = null

    var onEvent: ((ComposeKeyEvent) -> Boolean)? = null

    // Only the Int constructor is usable; this one always fails.
    constructor() : this(0) {
        throw NullPointerException()
    }

    /**
     * With no handler set, the event is reported unconsumed so it keeps propagating.
     */
    override fun onPreviewKeyEvent(event: KeyEvent): Boolean {
        return onPreviewEvent?.invoke(ComposeKeyEvent(event)) ?: false
    }

    override fun onKeyEvent(event: KeyEvent): Boolean {
        return onEvent?.invoke(ComposeKeyEvent(event)) ?: false
    }
}
