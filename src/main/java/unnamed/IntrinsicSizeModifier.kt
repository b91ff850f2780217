/*
 * Keeps one inset type's values and visibility in Compose state and reports them as edge insets,
 * ignoring the measurable and the layout direction. updateState copies both from a snapshot under
 * sizeKey, and equality and hash depend on sizeKey alone.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.LayoutDirection

class IntrinsicSizeModifier(val sizeKey: Int, private val label: String) :
    EdgeInsets {

    /**
     * Holds IntrinsicsValues.EMPTY until the first updateState that refreshes it.
     */
    private val intrinsicsState: MutableState<IntrinsicsValues> = mutableStateOf(IntrinsicsValues.EMPTY)
    private val visibleState: MutableState<Boolean> = mutableStateOf(true)

    override fun getTop(measurable: androidx.compose.ui.layout.o): Int {
        return intrinsicSize.top
    }

    override fun getRight(measurable: androidx.compose.ui.layout.o, layoutDirection: LayoutDirection): Int {
        return intrinsicSize.right
    }

    override fun getLeft(measurable: androidx.compose.ui.layout.o, layoutDirection: LayoutDirection): Int {
        return intrinsicSize.left
    }

    override fun getBottom(measurable: androidx.compose.ui.layout.o): Int {
        return intrinsicSize.bottom
    }

    val intrinsicSize: IntrinsicsValues
        get() = intrinsicsState.value

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IntrinsicSizeModifier) return false
        return sizeKey == other.sizeKey
    }

    override fun hashCode(): Int {
        return sizeKey
    }

    override fun toString(): String {
        return "$label(${intrinsicSize.left}, ${intrinsicSize.top}, ${intrinsicSize.right}, ${intrinsicSize.bottom})"
    }

    fun updateState(intrinsics: InsetsSnapshot, changed: Int) {
        val trackKey = sizeKey
        // A changed mask of 0 always refreshes; otherwise only a mask that shares a bit with
        // sizeKey does, e.g. key 2 refreshes on 6 but not on 5.
        if (changed == 0 || changed and trackKey != 0) {
            intrinsicsState.value = intrinsics.impl.getInsets(trackKey)
            visibleState.value = intrinsics.impl.isVisible(trackKey)
        }
    }
}
