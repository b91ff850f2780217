package unnamed

import android.view.ViewConfiguration

/** Fling deceleration values derived from the platform scroll friction. */
object EdgeEffectConstants {

  val scrollFriction = ViewConfiguration.getScrollFriction()
  /**
   * Ratio of two logarithms, computed once when the object is first used.
   */
  val DECELERATION_RATE = Math.log(0.78) / Math.log(0.9)
  /**
   * Kept as a separate constant so callers can use the exponent minus one without recomputing it.
   */
  val DECELERATION_RATE_MINUS_ONE: Double = DECELERATION_RATE - 1.0
}
