/*
 * Draws by running drawAction on the scope first, then the wrapped content on top of it.
 */
package unnamed

class CallbackModifierNode : androidx.compose.ui.c.c_2, DrawNode {

    var drawAction: ActionCallback<in DrawScope, Unit>? = null

    // Unused; always throws.
    constructor() : this(throw NullPointerException())

    constructor(marker: Int) : super()

    override fun draw(contentDrawScope: ContentDrawScope) {
        // Throws if drawAction was never set.
        drawAction!!.invoke(contentDrawScope)
        contentDrawScope.drawContent()
    }
}
