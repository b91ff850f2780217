/*
 * Describes padding with fixed top and bottom values, while left and right depend on layout
 * direction.
 */
package unnamed

import androidx.compose.ui.unit.LayoutDirection

interface ContentPadding {
    val bottom: Float
    val top: Float
    fun calculateLeftPadding(layoutDirection: LayoutDirection): Float
    fun calculateRightPadding(layoutDirection: LayoutDirection): Float
}
