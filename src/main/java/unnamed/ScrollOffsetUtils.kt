/*
 * Computes a start offset of half a size's diagonal, plus 10 density-scaled units when showOffset
 * is set; for example, 6 by 8 gives 5.
 */
package unnamed

object ScrollOffsetUtils {
    @JvmField
    val offsetPadding: Float = 10f

    @JvmStatic
    fun computeOffset(density: Density, showOffset: Boolean, size: Long): Float {
        var startOffset = OffsetOps.distance(OffsetFactory.of(SizeOps.width(size), SizeOps.height(size))) / 2.0f
        if (showOffset) {
            startOffset += density.toPx(offsetPadding)
        }
        return startOffset
    }
}
