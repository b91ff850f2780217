/*
 * Picks a dot's colour by how far the pager's position is from the page that the dot controller
 * gives for that dot.
 */
package unnamed

import android.animation.ArgbEvaluator
import kotlin.math.abs

/** The colour of a dot indicator's dots: [startColor] for the current page, blending to [endColor] a page away. */
class ColorController(
    private val pagination: Pagination,
    private val dotController: DotController,
    private val startColor: Int,
    private val endColor: Int,
) {
    val evaluator = ArgbEvaluator()

    fun getColor(position: Float, slot: Int, evaluator: ArgbEvaluator): Int {
        // The distance is capped at 1, so dots a page or more away take endColor; a dot on page 3
        // at position 2.75 gives 0.25, a quarter of the way to endColor.
        val distance = abs(dotController.page(position, slot) - position).coerceAtMost(1f)
        return evaluator.evaluate(distance, startColor, endColor) as Int
    }
}
