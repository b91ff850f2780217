/*
 * Callback receiving a focus update together with its FocusTargetNode.
 */
package unnamed

import androidx.compose.ui.focus.FocusTargetNode

interface FocusTargetListener {
    fun onFocusTargetChanged(focusState: FocusTargetUpdate, node: FocusTargetNode)
}
