/*
 * Keeps mutable layout state: direction, a packed size, children, a dirty flag and an ordered set
 * of changes.
 */
package unnamed

import androidx.compose.ui.unit.LayoutDirection
import androidx.constraintlayout.core.state.State

internal class ComposeConstraintState(
    private val density: androidx.compose.ui.layout.o,
) : State() {
    var layoutDirection: LayoutDirection? = null
    var constraintSize: Long = ConstraintValues.create(0, 0, 15)
    val children = arrayListOf<Any>()
    var isDirty: Boolean = true
    val changedSet = linkedSetOf<Any>()

    /**
     * Casts to DpValue, so null or any other type throws ClassCastException; the dimension's value
     * then goes to density's U0.
     */
    override fun b(value: Any?): Int {
        val dimension = value as DpValue
        return density.U0(dimension.value)
    }
}
