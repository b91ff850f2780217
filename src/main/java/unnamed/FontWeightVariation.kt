/*
 * Variation setting for the wght axis that exposes the integer weight as a float; equality and
 * hashing depend on weight alone, so equal weights match.
 */
package unnamed

class FontWeightVariation(val weight: Int) : VariationSetting {
    override val toFloat: Float
        get() = weight.toFloat()
    override val axisName: String
        get() = "wght"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FontWeightVariation) return false
        return weight == other.weight
    }

    override fun hashCode(): Int {
        return 113071012 + weight
    }

    override fun toString(): String {
        return "FontVariation.Setting(axisName='wght', value=$weight)"
    }
}
