/*
 * Decides whether an edge glow should take in a fling velocity. It estimates how far a fling at
 * that speed would travel, using a log and exp deceleration curve scaled by density. It compares
 * that distance with the glow's current distance times consumed. If the fling fits, the velocity
 * goes to the glow and is returned as consumed; otherwise the result is 0.
 */
package unnamed

import android.os.Build
import android.widget.EdgeEffect
import kotlin.math.abs
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.roundToInt

object EdgeEffectHelper {
    fun computeEdgeConsumption(
        edgeEffect: EdgeEffect,
        v: Float,
        consumed: Float,
        density: Density,
    ): Float {
        return density.run {
            val displacement = (abs(v) * 0.35f).toDouble()

            val scaledDeltaDistance =
                (density.density * 386.0878f * 160.0f * 0.84f).toDouble()
            val dist = EdgeEffectConstants.scrollFriction * scaledDeltaDistance
            val l =
                ln(displacement / dist)
            // Distance a fling with this velocity would travel
            val total = (exp(
                EdgeEffectConstants.DECELERATION_RATE / EdgeEffectConstants.DECELERATION_RATE_MINUS_ONE * l
            ) * dist).toFloat()

            val amountCanConsume = consumed * when {
                Build.VERSION.SDK_INT >= 31 -> EdgeEffectApi31.getDistance(edgeEffect)
                else -> 0f
            }

            val consumption = if (total <= amountCanConsume) {
                when {
                    Build.VERSION.SDK_INT >= 31 -> edgeEffect.onAbsorb(v.roundToInt())
                    // Below API 31 the glow takes in the velocity only when it is already
                    // finished.
                    edgeEffect.isFinished -> edgeEffect.onAbsorb(v.roundToInt())
                }
                v
            } else 0f
            consumption
        }
    }
}
