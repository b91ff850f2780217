package unnamed

interface Density {

    val density: Float

    val fontScale: Float

    fun dpToPx(dp: Float): Float = density * dp

    /**
     * An infinite pixel value is clamped to Int.MAX_VALUE instead of rounding.
     */
    fun roundDpToPx(dp: Float): Int {
        val px = dpToPx(dp)
        return if (px.isInfinite()) Int.MAX_VALUE else Math.round(px)
    }

    // 4294967296L is the Sp unit type of a packed text unit
    fun spToDp(textUnit: Long): Float {
        if (!UnitTypes.areEqual(TextUnits.type(textUnit), 4294967296L)) {
            Checks.fail("Only Sp can convert to Px")
        }
        // A font scale converter is only looked up from a font scale of 1.03 upwards
        if (fontScale >= 1.03f) {
            val converter = FontScaleConverters.forScale(fontScale)
            val value = TextUnits.value(textUnit)
            return if (converter == null) fontScale * value else converter.spToDp(value)
        }
        val value = TextUnits.value(textUnit)
        return fontScale * value
    }

    // Width and height are packed as float bits into one long; 9205357640488583168L is passed through unchanged
    fun dpSizeToSize(size: Long): Long {
        var result = 9205357640488583168L
        if (size != 9205357640488583168L) {
            val width = dpToPx(Float.fromBits((size shr 32).toInt()))
            val height = dpToPx(Float.fromBits((size and 0xffffffffL).toInt()))
            // Masking the height bits keeps a negative float's sign extension from overwriting the
            // width half.
            result = (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)
        }
        return result
    }

    fun spToPx(textUnit: Long): Float {
        if (!UnitTypes.areEqual(TextUnits.type(textUnit), 4294967296L)) {
            Checks.fail("Only Sp can convert to Px")
        }
        return dpToPx(spToDp(textUnit))
    }

    fun pxToSp(px: Float): Long = dpToSp(pxToDp(px))

    /**
     * This is the inverse of spToDp. Below 1.03 it divides by fontScale, for example 19.2dp → 16sp
     * at 1.2.
     */
    fun dpToSp(dp: Float): Long {
        if (!(fontScale >= 1.03f)) {
            return TextUnitPacking.pack(4294967296L, dp / fontScale)
        }
        val converter = FontScaleConverters.forScale(fontScale)
        return TextUnitPacking.pack(4294967296L, if (converter != null) converter.dpToSp(dp) else dp / fontScale)
    }

    /**
     * Dividing by a zero density yields infinity or NaN, not an exception.
     */
    fun intPxToDp(px: Int): Float = px / density

    fun pxToDp(px: Float): Float = px / density
}
