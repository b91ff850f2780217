/*
 * Supplies a composable modifier value. The default ignores its context and returns
 * DefaultModifierValue.
 */
package unnamed

import androidx.compose.runtime.Composable

interface ModifierProvider {
    @ApiMarker
    @Composable
    fun provideModifier(@Suppress("UNUSED_PARAMETER") context: ModifierContext): ModifierValue {
        return DefaultModifierValue
    }
}
