/*
 * A1 and B1 each hand this node to a call on the focusManager's a member, so focusManager must be
 * set first.
 */
package unnamed

class FocusRequesterNode : androidx.compose.ui.c.c_2(), FocusRequesterModifierNode {
    lateinit var focusManager: androidx.compose.ui.focus.f

    override fun A1() {
        focusManager.a.b(this)
    }

    override fun B1() {
        focusManager.a.o(this)
    }
}
