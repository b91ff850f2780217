/*
 * Adds a selected flag to a clickable node's semantics: L1 writes isSelected into property F each
 * time it is called.
 */
package unnamed

import androidx.compose.ui.semantics.SemanticsProperties

class SelectedSemanticsNode(
    interactionSource: ContentRequest2,
    indicationSource: IndicationSource,
    enabled: Boolean,
    label: String?,
    role: RoleType?,
    onClick: Function0<Unit>,
) : androidx.compose.foundation.d(interactionSource, indicationSource, enabled, label, role, onClick) {

    var isSelected: Boolean = false

    override fun L1(scope: SemanticsScope) {
        val b1 = isSelected
        scope.set(SemanticsProperties.F, b1)
    }
}
