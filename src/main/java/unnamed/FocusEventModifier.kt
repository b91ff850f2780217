/*
 * Focus event node that passes each focus state it receives to its callback; focusCallback must be
 * set before the first focus change.
 */
package unnamed

import androidx.compose.ui.focus.`e$a`

class FocusEventModifier : androidx.compose.ui.c.c_2(), FocusEventNode {
    lateinit var focusCallback: `e$a`

    override fun onFocusChanged(focusState: androidx.compose.ui.focus.d) {
        focusCallback.`val$a`.invoke(focusState)
    }
}
