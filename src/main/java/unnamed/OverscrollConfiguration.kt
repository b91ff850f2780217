/*
 * Configuration value for overscroll with a fixed grey glow colour and zero padding. Equality,
 * hash and text form all cover both fields.
 */
package unnamed

@ApiMarker
class OverscrollConfiguration {
    // Opaque grey, 0xFF666666
    val glowColor: Long = Colors.argb(4284900966L)
    val drawPadding: Padding = FixedPadding(0f, 0f, 0f, 0f)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same class, so an instance of a subclass is never equal to this
        // class.
        if (OverscrollConfiguration::class.java != other?.javaClass) return false

        other as OverscrollConfiguration

        // The colours are compared through ColorValues rather than by comparing the raw long
        // values directly.
        if (!ColorValues.areEqual(glowColor, other.glowColor)) return false
        if (drawPadding != other.drawPadding) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash is 31 times the colour hash plus the padding hash.
        val result = glowColor.hashCode() * 31
        return drawPadding.hashCode() + result
    }

    override fun toString(): String {
        val builder = StringBuilder("OverscrollConfiguration(glowColor=")
        ColorText.append(glowColor, ", drawPadding=", builder)
        return builder.append(drawPadding).append(')').toString()
    }
}
