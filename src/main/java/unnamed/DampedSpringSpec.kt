/*
 * Animates a float along a damped spring. Value and velocity come from one shared SpringParams
 * whose target is overwritten on every call. Play time arrives in nanoseconds and is cut to whole
 * milliseconds before updateValues. updateValues returns value and velocity packed into one Long
 * as two float bit patterns, with the value low and the velocity high. getDurationNanos solves the
 * spring's motion in units of displacementScale. It picks a closed form or Newton iteration by
 * damping ratio to find when the displacement reaches one unit. The settled velocity is always
 * zero.
 */
package unnamed

import kotlin.math.abs
import kotlin.math.absoluteValue
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.sqrt

class DampedSpringSpec(
    dampingRatio: Float,
    stiffness: Float,
    val displacementScale: Float
) : FloatAnimationSpec {

    /**
     * Starts from target 1, frequency sqrt(50) and ratio 1, rejects a negative damping ratio
     * through Preconditions2.fail, then keeps the given ratio and sets naturalFreq to the square
     * root of the given stiffness.
     */
    val spring = SpringParams().apply {
        finalPosition = 1.0f
        naturalFreq = sqrt(50.0)
        this.dampingRatio = 1.0f
        if (dampingRatio < 0f) Preconditions2.fail("Damping ratio must be non-negative")
        this.dampingRatio = dampingRatio
        if ((naturalFreq * naturalFreq).toFloat() <= 0f) Preconditions2.fail("Spring stiffness constant must be positive.")
        naturalFreq = sqrt(stiffness.toDouble())
    }

    override fun getValueFromNanos(
        playTimeNanos: Long,
        initialValue: Float,
        targetValue: Float,
        initialVelocity: Float,
    ): Float {
        // Integer division drops sub-millisecond time, so 1_999_999 ns becomes 1 ms.
        val playTime = playTimeNanos / 1_000_000

        // This writes to the shared spring, so the target stays set for later calls on this
        // instance.
        spring.finalPosition = targetValue
        // The low 32 bits of the packed result hold the value's float bits.
        return Float.fromBits(spring.updateValues(initialValue, initialVelocity, playTime).toInt())
    }

    override fun getVelocityFromNanos(
        playTimeNanos: Long,
        initialValue: Float,
        targetValue: Float,
        initialVelocity: Float,
    ): Float {
        val playTime = playTimeNanos / 1_000_000

        spring.finalPosition = targetValue
        val packedValVel: Long = spring.updateValues(initialValue, initialVelocity, playTime)
        // The high 32 bits hold the velocity's float bits.
        return Float.fromBits((packedValVel shr 32).toInt())
    }
    override fun getDurationNanos(
        startValue: Float,
        endValue: Float,
        initialVelocity: Float
    ): Long {
        // Stiffness is recovered as naturalFreq squared.
        val stiffness: Float = (spring.naturalFreq * spring.naturalFreq).toFloat()
        val dampingRatio: Float = spring.dampingRatio
        // Dividing by displacementScale makes a remaining displacement of 1.0 equal one
        // displacementScale, which is the settle threshold used below.
        val displacement: Float = (startValue - endValue) / displacementScale
        val scaledVelo: Float = initialVelocity / displacementScale

        var finalDuration: Double
        if (dampingRatio == 0f) {
            // An undamped spring never settles: use the longest duration that still fits in nanoseconds.
            finalDuration = (Long.MAX_VALUE / 1_000_000).toDouble()
        } else {
            val ratio: Double = dampingRatio.toDouble()
            val lambda: Double = stiffness.toDouble()

            val b: Double = 2.0 * ratio * sqrt(lambda)
            // These are the terms of r² + b·r + stiffness = 0; its roots set the decay rates, and
            // the sign of the discriminant picks the branch.
            val discriminant: Double = b * b - 4.0 * lambda

            val sqrtPlus: Double = if (discriminant < 0.0) 0.0 else sqrt(discriminant)
            // With complex roots sqrtPlus is 0, so rootPlus is the decay rate -b/2 and sqrtNeg / 2
            // is the oscillation frequency.
            val sqrtNeg: Double = if (discriminant < 0.0) sqrt(-discriminant) else 0.0
            val rootPlus: Double = (-b + sqrtPlus) / 2.0
            val rootMinus: Double = (-b - sqrtPlus) / 2.0

            var y0: Double = displacement.toDouble()
            var v0: Double = scaledVelo.toDouble()

            var t: Double

            var newFunctionSign: Double = 1.0

            // A spring already at rest on the target needs no time.
            if (y0 == 0.0 && v0 == 0.0) {
                t = 0.0
            } else {
                // Mirroring a negative start makes y0 positive so one threshold sign serves both
                // directions.
                if (y0 < 0) {
                    y0 = -y0
                    v0 = -v0
                }
                val absY0: Double = y0.absoluteValue

                // Newton steps stop once t moves less than 0.001 s.
                val duration = 0.001

                var diff: Double = Double.MAX_VALUE
                if (ratio > 1.0) {

                    // Overdamped motion is y(t) = cMinus·e^(rootPlus·t) + cPlus·e^(rootMinus·t),
                    // with cMinus + cPlus = y0 and the slope at 0 equal to v0.
                    val cPlus: Double = (rootPlus * y0 - v0) / (rootPlus - rootMinus)
                    val cMinus: Double = y0 - cPlus
                    val estimatePlus: Double = ln(abs(newFunctionSign / cMinus)) / rootPlus
                    val estimateMinus: Double = ln(abs(newFunctionSign / cPlus)) / rootMinus
                    t = if (estimatePlus.isFinite()) {
                        if (estimateMinus.isFinite()) max(estimatePlus, estimateMinus)
                        else estimatePlus
                    } else estimateMinus
                    // tp is where the curve's slope is zero, meaning any overshoot peak; a missing
                    // or past peak flips the threshold sign.
                    val tp: Double = ln(cMinus * rootPlus / (-cPlus * rootMinus)) / (rootMinus - rootPlus)
                    if (tp.isNaN() || tp <= 0) {
                        newFunctionSign = -newFunctionSign
                    } else if (tp > 0) {

                        // If the peak stays inside the threshold, the sign flips and t may be
                        // reset to 0; otherwise the start is moved to the inflection time.
                        if (-(cMinus * exp(rootPlus * tp) + cPlus * exp(rootMinus * tp)) < newFunctionSign) {
                            newFunctionSign = -newFunctionSign
                            t = if (cPlus > 0 && cMinus < 0) 0.0 else t
                        } else {
                            t = ln(-(cPlus * rootMinus * rootMinus) / (cMinus * rootPlus * rootPlus)) / (rootPlus - rootMinus)
                        }
                    } else {
                        t = ln(-(cPlus * rootMinus * rootMinus) / (cMinus * rootPlus * rootPlus)) / (rootPlus - rootMinus)
                    }
                    var derivative: Double = cMinus * rootPlus * exp(rootPlus * t) + cPlus * rootMinus * exp(rootMinus * t)
                    // Newton is skipped on a nearly flat slope to avoid a huge first step, and it
                    // is capped at 100 iterations.
                    if (!(abs(derivative) < 1e-4)) {
                        for (i in 0 until 100) {
                            if (diff > duration) {
                                val y: Double = cMinus * exp(rootPlus * t) + cPlus * exp(rootMinus * t)
                                val nextT: Double = t - (y + newFunctionSign) / derivative
                                diff = abs(t - nextT)
                                t = nextT
                                derivative = cMinus * rootPlus * exp(rootPlus * t) + cPlus * rootMinus * exp(rootMinus * t)
                            }
                        }
                    }
                } else if (ratio < 1.0) {

                    // For example, stiffness 100, ratio 0.5, y0 10 and v0 0 give rootPlus -5 and
                    // c2 ≈ 5.77. The amplitude is about 11.55, so t = ln(1/11.55)/-5 ≈ 0.489 s.
                    val c2: Double = (v0 - rootPlus * y0) / (sqrtNeg * 0.5)
                    val amplitude: Double = sqrt(c2 * c2 + absY0 * absY0)
                    val newY: Double = newFunctionSign / amplitude
                    t = ln(newY) / rootPlus
                } else {
                    // Critical damping gives y(t) = (y0 + temp·t)·e^(rootPlus·t).
                    val temp: Double = v0 - (rootPlus * absY0)
                    val estimatePlus: Double = ln(abs(newFunctionSign / y0)) / rootPlus
                    val estimateMinus: Double  = ln(abs(newFunctionSign / temp))
                    var iterated: Double = estimateMinus
                    // Six fixed-point rounds refine the time at which the t·e^(rootPlus·t) term
                    // reaches the threshold.
                    for (i in 0 until 6) {
                        iterated = estimateMinus - ln(abs(iterated / rootPlus))
                    }
                    val estimate: Double = iterated / rootPlus
                    t = if (estimatePlus.isFinite()) {
                        if (estimate.isFinite()) max(estimatePlus, estimate)
                        else estimatePlus
                    } else estimate

                    // tp is the slope-zero time of the critical curve, and y is its displacement
                    // there.
                    val tp: Double = -(rootPlus * y0 + temp) / (rootPlus * temp)
                    val y: Double = y0 * exp(rootPlus * tp) + temp * tp * exp(rootPlus * tp)
                    if (tp.isNaN() || tp <= 0) {
                        newFunctionSign = -newFunctionSign
                    } else if (tp > 0) {

                        if (-y < newFunctionSign) {
                            t = if (temp < 0 && y0 > 0) 0.0 else t
                            newFunctionSign = -newFunctionSign
                        } else {
                            t = -2 / rootPlus - (y0 / temp)
                        }
                    } else {
                        newFunctionSign = -newFunctionSign
                    }
                    // Newton's method on (temp·t + y0)·e^(r·t) + sign uses the exact derivative
                    // e^(r·t)·((1 + r·t)·temp + r·y0) as the denominator.
                    for (j in 0 until 100) {
                        if (diff > duration) {
                            val exponent: Double = rootPlus * t
                            val newNumer: Double = exp(exponent) * (temp * t + y0) + newFunctionSign
                            val newDenom: Double = exp(exponent) * ((1 + exponent) * temp + rootPlus * y0)
                            val newT = t - (newNumer / newDenom)
                            diff = abs(t - newT)
                            t = newT
                        }
                    }
                }
            }
            // Seconds become milliseconds here, for example 0.489 s to 489.3 ms.
            finalDuration = t * 1e3
        }
        // Truncating to whole milliseconds before scaling gives 489 ms as 489_000_000 ns.
        return finalDuration.toLong() * 1_000_000
    }
    override fun getSettledVelocity(
        startValue: Float,
        endValue: Float,
        initialVelocity: Float
    ) = 0f
}
