/*
 * Picks one of three colors from the enabled and hovered flags and returns it as a composition
 * value. Equality and hashing cover all three colors, so two specs built with the same colors
 * compare equal.
 */
package unnamed

private class ColorStateSpec(
    private val enabledColor: ColorValue,
    private val hoveredColor: ColorValue,
    private val disabledColor: ColorValue
) : SelectableColors {

    override fun animateColor(
        enabled: Boolean,
        hovered: Boolean,
        composer: androidx.compose.runtime.a): ValueState {
        composer.f(1243421834)
        // Disabled always wins over hover; when enabled, the hover flag chooses between the other
        // two colors.
        val targetValue = if (!enabled) disabledColor
               else if (hovered) enabledColor
               else hoveredColor
        val animatedColor: ValueState
        // Only the enabled branch uses a tween; the disabled branch passes the target to a
        // different call with no animation spec.
        if (enabled) {
            composer.f(-1052799107)
            // 100 ms tween, other arguments defaulted
            animatedColor = androidx.compose.animation.a.a(
                targetValue,
                CommonDefaults.tween(100, 6, null),
                composer,
                48)
            composer.L()
        } else {
            composer.f(-1052799002)
            animatedColor = androidx.compose.runtime.q.h(targetValue, composer)
            composer.L()
        }
        composer.L()
        return animatedColor
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact class, so a subclass instance is never equal.
        if (other == null || ColorStateSpec::class.java != other.javaClass) return false
        other as ColorStateSpec
        if (enabledColor != other.enabledColor) return false
        if (hoveredColor != other.hoveredColor) return false
        if (disabledColor != other.disabledColor) return false
        return true
    }

    override fun hashCode(): Int {
        // Uses the usual 31-multiplier combination over the same three fields that equals checks,
        // keeping hashCode consistent with equals.
        var result = enabledColor.hashCode()
        result = result * 31 + hoveredColor.hashCode()
        result = result * 31 + disabledColor.hashCode()
        return result
    }
}
