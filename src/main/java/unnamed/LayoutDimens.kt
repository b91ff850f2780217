/*
 * Holds two size constants; setting up this object also constructs four padding sets from corner,
 * width and spacing values.
 */
package unnamed

object LayoutDimens {
    init {
        val corner = ShapeDefaults.CORNER_RADIUS
        val largeCorner = ShapeDefaults.LARGE_CORNER_RADIUS
        val wide = 16f
        val spacing = 8f
        // the created values are not kept
        DefaultPaddingValues(corner, spacing, largeCorner, spacing)
        DefaultPaddingValues(wide, spacing, largeCorner, spacing)
        val narrow = 12f
        DefaultPaddingValues(narrow, spacing, narrow, spacing)
        DefaultPaddingValues(narrow, spacing, wide, spacing)
    }

    @JvmField
    val contentHeight: Float = 58f

    /**
     * Sizing.value is read once, when this object is first set up, not on each access.
     */
    @JvmField
    val contentSpacing: Float = Sizing.value
}
