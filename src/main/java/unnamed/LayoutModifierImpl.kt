/*
 * Layout node that hands measuring to a settable measure block, wrapping the raw constraints Long
 * in LayoutConstraints and casting the block's result to LayoutResult.
 */
package unnamed

class LayoutModifierImpl(marker: Int) : androidx.compose.ui.c.c_2(), androidx.compose.ui.node.b {

    @JvmField
    var measureBlock: TriFunction? = null

    // Always fails; only the Int constructor yields an instance.
    constructor() : this(0) {
        throw NullPointerException()
    }

    override fun C(
        scope: androidx.compose.ui.layout.o,
        measurable: MeasurableNode,
        constraints: Long
    ): LayoutResult {
        // measureBlock must be assigned before the first measure pass, or !! throws
        // NullPointerException.
        return measureBlock!!.invoke(scope, measurable, LayoutConstraints(constraints)) as LayoutResult
    }

    override fun toString(): String = "LayoutModifierImpl(measureBlock=$measureBlock)"
}
