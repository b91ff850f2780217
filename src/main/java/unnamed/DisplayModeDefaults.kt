/*
 * Supplies defaults: no touch padding, no sharing and a no-op refresh. Settings and density
 * changes both route to onCancel, so implementers only have to write onPointerEvent and onCancel.
 */
package unnamed

import androidx.compose.ui.input.pointer.PointerEventPass

interface DisplayModeDefaults : BaseState {
    val touchBoundsPadding: Long
        get() = TouchPadding.NONE

    fun sharesInputWithSiblings() = false
    fun onRefresh() {}
    fun onSettingsChange() = onCancel()
    override fun onDensityChange() = onCancel()
    fun onPointerEvent(event: PointerEventData, pass: PointerEventPass, bounds: Long)
    fun onCancel()
}
