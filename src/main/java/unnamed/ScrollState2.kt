/*
 * Holds the range around an initial index as Compose state. Example: index 95 aligns to 90, giving
 * bounds 0 (clamped from -10) and 220.
 */
package unnamed

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy

class ScrollState2(var initialIndex: Int) : ValueHolder {

    override val value: ScrollValue
        get() = state.value

    // Range around the index, aligned down to a multiple of 30.
    val state = mutableStateOf(
        (initialIndex / 30 * 30).let {
            ScrollRanges.between(
                Math.max(it - 100, 0),
                it + 130
            )
        }, structuralEqualityPolicy()
    )

    class Marker
}
