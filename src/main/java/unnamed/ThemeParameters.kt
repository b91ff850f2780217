/*
 * Pairs optional theme colors and typography; either may be null.
 */
package unnamed

data class ThemeParameters(
    val colors: ThemeColors?,
    val typography: ThemeTypography?
)
