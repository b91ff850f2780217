/*
 * A hover-icon modifier node that forwards each icon it receives to the PointerIconService found
 * through the LocalPointerIconService composition local.
 */
package unnamed

import androidx.compose.ui.input.pointer.HoverIconModifierNode
import androidx.compose.ui.platform.LocalPointerIconService

class PointerHoverIconModifierNode(
  icon: AndroidPointerIcon,
  overrideDescendants: Boolean,
) : HoverIconModifierNode() {

  init {
    o = icon
    p = overrideDescendants
  }

  val iconName = "androidx.compose.ui.input.pointer.PointerHoverIcon"

  override fun J1(icon: PointerIcon) {
    val pointerIconService = currentLocalValue(this, LocalPointerIconService) as PointerIconService?
    pointerIconService?.onEvent(icon)
  }

  /**
   * Returns false when toolType equals 3 or 4, and true for every other tool type.
   */
  override fun L1(toolType: Int): Boolean {
    return !PoolingContainerUtils.isSameInt(toolType, 3) && !PoolingContainerUtils.isSameInt(toolType, 4)
  }

  override fun F(): Any {
    return iconName
  }
}
