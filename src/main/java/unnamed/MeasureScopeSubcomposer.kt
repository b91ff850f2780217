package unnamed

/**
 * A measure scope that can also measure the content at an index with the given constraints.
 */
interface MeasureScopeSubcomposer : androidx.compose.ui.layout.o {
    fun subcompose(slotId: Int, constraints: Long): List<androidx.compose.ui.layout.u>

    // Packs the value together with the sp unit type.
    override fun p(dp: Float): Long = TextUnitFactory.pack(4294967296L, dp / z0())

    /**
     * Turns pixels into dp: 30 px at density 3 gives 10 dp.
     */
    override fun t(px: Float): Float = px / density
}
