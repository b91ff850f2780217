/*
 * Packs width into the high 32 bits and height into the low 32 bits of one Long, passed to d0 at
 * construction.
 */
package unnamed

import androidx.compose.ui.layout.u

class EmptyLayoutNode(
    width: Int,
    height: Int
) : u() {

    init {
        // Masking height stops a negative height from filling the upper 32 bits that hold width.
        d0((width.toLong() shl 32) or (height.toLong() and 0xFFFFFFFFL))
    }

    override fun Y(position: Long, zIndex: Float, layerBlock: Function1<in LayerScope, Unit>?) = Unit

    override fun L(
        alignmentLine: LayoutAlignmentLine
    ): Int = Int.MIN_VALUE
}
