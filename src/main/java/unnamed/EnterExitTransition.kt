/*
 * Drives a visibility animation either forward or backward. The animation's duration is reported
 * in whole milliseconds.
 */
package unnamed

import androidx.compose.animation.core.d

class EnterExitTransition(val transition: VisibilityAnimation) :
    SizeProvider<VisibilityAnimation, VisibilityState> {
    /**
     * The direction is fixed at construction, from the transition's boolean value at that time.
     */
    val direction =
        if (transition.animatedTransition.a_4.j() as Boolean) "Exit" else "Enter"

    fun updateTarget() {
        val animatedTransition = transition.animatedTransition
        // Enter animates from false to true; Exit animates from true to false.
        val (current, target) = if (direction == "Enter") Pair(false, true)
        else Pair(true, false)
        animatedTransition.g(current, target)
    }

    override fun getDuration(): Long {
        val child = transition.animatedTransition.i.getOrNull(0) as? d<*> ?: return 0L
        // Rounding up means 1,000,001 ns gives 2 ms, and a transition with no first child reports
        // 0.
        val nanos = (child.k.value as Number).toLong()
        // Nanoseconds rounded up to milliseconds
        return (nanos + 999999) / 1000000
    }
}
