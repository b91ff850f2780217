/*
 * Derives height constraints for text spanning a given number of lines. It measures a first-line
 * height and a per-line step once per instance and reuses them. TextMeasurerCache returns the
 * caller's instance, then the single shared cachedInstance, when direction, style, density and
 * font loader match. Otherwise it builds a new instance and stores it in that shared slot.
 */
package unnamed

import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.max

class TextMeasurer2(
    val layoutDirection: LayoutDirection,
    val textStyle: y86,
    val densityContext: DensityScale,
    val fontLoader: androidx.compose.ui.text.font.d.a
) {
    val resolvedStyle =
        androidx.compose.ui.text.o.a(textStyle, layoutDirection)

    /**
     * NaN marks "not yet measured"; measureLines fills both values together on first use and
     * reuses them afterwards.
     */
    var lineHeightStep = Float.NaN
    var firstLineHeight = Float.NaN

    companion object {
        /**
         * One slot shared by all callers; each newly built instance overwrites it.
         */
        var cachedInstance: TextMeasurer2? = null
    }

    object TextMeasurerCache {
        fun getOrCreate(
            expected: TextMeasurer2?,
            layoutDirection: LayoutDirection,
            textStyle: y86,
            densityContext: DensityInfo,
            fontLoader: androidx.compose.ui.text.font.d.a
        ): TextMeasurer2 {
            return when {
                matches(expected, layoutDirection, textStyle, densityContext, fontLoader) -> expected!!
                matches(cachedInstance, layoutDirection, textStyle, densityContext, fontLoader) -> cachedInstance!!
                else -> {
                    // The stored textStyle is the o.a result, which is the value matches compares
                    // against m.textStyle.
                    val result = TextMeasurer2(
                        layoutDirection,
                        androidx.compose.ui.text.o.a(textStyle, layoutDirection),
                        DensityScale(densityContext.density, densityContext.fontScale()),
                        fontLoader
                    )
                    cachedInstance = result
                    result
                }
            }
        }

        /**
         * Font loaders must be the same instance, while style and density are compared by value.
         */
        private fun matches(
            m: TextMeasurer2?,
            layoutDirection: LayoutDirection,
            textStyle: y86,
            densityContext: DensityInfo,
            fontLoader: androidx.compose.ui.text.font.d.a
        ) =
            m != null &&
                (
                    layoutDirection == m.layoutDirection &&
                        androidx.compose.ui.text.o.a(
                            textStyle,
                            layoutDirection
                        ) == m.textStyle &&
                        densityContext.density == m.densityContext.density &&
                        fontLoader === m.fontLoader
                    )
    }

    fun measureLines(lineCount: Int, constraints: Long): Long {
        var firstLineHeight = this.firstLineHeight
        var lineHeightStep = this.lineHeightStep

        if (firstLineHeight.isNaN() || lineHeightStep.isNaN()) {
            val paragraph = androidx.compose.ui.text.h.a(
                LineConstants.HEADER_PAD,
                resolvedStyle,
                ConstraintsFactory.createDefault(0, 0, 15),
                densityContext,
                fontLoader,
                1
            )
            firstLineHeight = paragraph.c()

            val multilineParagraph = androidx.compose.ui.text.h.a(
                LineConstants.HEADER_PAD_LINES,
                resolvedStyle,
                ConstraintsFactory.createDefault(0, 0, 15),
                densityContext,
                fontLoader,
                2
            )
            // The step is c() of the HEADER_PAD_LINES result minus firstLineHeight.
            lineHeightStep = multilineParagraph.c() - firstLineHeight

            this.firstLineHeight = firstLineHeight
            this.lineHeightStep = lineHeightStep
        }

        // One line keeps the incoming minimum height. Otherwise the height is first + step ×
        // (lines − 1), rounded, floored at 0 and capped at maxHeight. E.g. first 20, step 18 and 3
        // lines give 56, cut to 50 if maxHeight is 50; 0 lines with first 20 and step 25 give −5,
        // raised to 0.
        val minHeight = if (lineCount == 1) {
            Constraints2.minHeight(constraints)
        } else {
            max(
                0,
                Math.round(firstLineHeight + lineHeightStep * (lineCount - 1))
            ).coerceAtMost(Constraints2.maxHeight(constraints))
        }

        // Width bounds and maxHeight pass through unchanged; only minHeight is replaced.
        return ConstraintsFactory.create(
            Constraints2.minWidth(constraints),
            Constraints2.maxWidth(constraints),
            minHeight,
            Constraints2.maxHeight(constraints)
        )
    }
}
