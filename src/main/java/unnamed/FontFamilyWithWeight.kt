/*
 * Pairs a font family with a text weight, which defaults to TextWeight.DEFAULT.
 */
package unnamed

data class FontFamilyWithWeight @JvmOverloads constructor(
    val fontFamily: androidx.compose.ui.text.font.d,
    val weight: TextWeight = TextWeight.DEFAULT
) {
    /**
     * Combines the hashes, e.g. family hash 10 and weight value 400 give 10 * 31 + 400 = 710.
     */
    override fun hashCode(): Int = fontFamily.hashCode() * 31 + weight.value
}
