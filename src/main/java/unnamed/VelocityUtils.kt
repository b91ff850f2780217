/*
 * Provides a flag value through get() and holds static helpers for Compose geometry, pointer
 * velocity, curve fitting, descriptor naming and coroutine start. updateVelocityTracker feeds x
 * positions from the upper 32 bits and y positions from the lower 32 bits into two one-dimensional
 * trackers, resetting both around gestures. fitPolynomial builds orthonormal columns with
 * dotProduct and solves for the coefficients by back substitution. resumeCancellable starts the
 * continuation that ScopedCoroutine creates and reports a failed start to the given completion.
 */
package unnamed

import androidx.compose.ui.input.pointer.util.VelocityTracker1D
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.intercepted
import kotlin.math.sqrt
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt

class VelocityUtils : FlagSupplier, FlagProvider {

    override fun get(): Any? {
        val flags = FlagRegistry.flags
        return com.google.android.gms.internal.measurement.d1.b.zza().f()
    }

    companion object {
        /**
         * INSTANCE and SECOND_INSTANCE are separate objects, but neither holds state, so both
         * return the same value from get().
         */
        @JvmField
        val INSTANCE = VelocityUtils()

        @JvmField
        val SECOND_INSTANCE = VelocityUtils()

        /**
         * Rectangle with the same packed corner radius on all four corners.
         */
        @JvmStatic
        fun createCornerRadii(
            left: Float,
            top: Float,
            right: Float,
            bottom: Float,
            cornerRadius: Long
        ): CornerRadii {
            val x = Float.fromBits((cornerRadius shr 32).toInt())
            val y = Float.fromBits((cornerRadius and 0xffffffffL).toInt())
            // The corner radius is unpacked into its two halves and repacked. The same packed
            // value is then given to all four corners.
            val packed = (x.toRawBits().toLong() shl 32) or (0xffffffffL and y.toRawBits().toLong())
            return CornerRadii(
                left,
                top,
                right,
                bottom,
                packed,
                packed,
                packed,
                packed
            )
        }


        @JvmStatic
        fun updateVelocityTracker(tracker: androidx.compose.ui.input.pointer.util.a, change: PointerChange) {
            // A down change clears `d` and zeroes `e` on both trackers and resets `c`, so samples
            // from an earlier gesture are not mixed into the new one.
            if (ImageLoaderFactory.isDownChange(change)) {
                val velocityTracker1D: VelocityTracker1D = tracker.a
                RuntimeSupport.clearSamples(velocityTracker1D.d)
                velocityTracker1D.e = 0
                val velocityTracker1D2: VelocityTracker1D = tracker.b
                RuntimeSupport.clearSamples(velocityTracker1D2.d)
                velocityTracker1D2.e = 0
                tracker.c = 0L
            }
            val isUp = ImageLoaderFactory.isUpChange(change)
            val uptime = change.uptimeMillis
            // An up change adds no samples. Otherwise, the historical samples go in first and the
            // current position last, keeping the samples in time order.
            if (!isUp) {
                val samples: List<PointerSample> = change.historical ?: emptyList()
                val size = samples.size
                for (index in 0 until size) {
                    val sample = samples[index]
                    val sampleTime = sample.uptimeMillis
                    val offset2 = sample.position
                    tracker.a.a(sampleTime, Float.fromBits((offset2 shr 32).toInt()))
                    tracker.b.a(sampleTime, Float.fromBits((offset2 and 0xFFFFFFFFL).toInt()))
                }
                val offset3 = change.position
                tracker.a.a(uptime, Float.fromBits((offset3 shr 32).toInt()))
                tracker.b.a(uptime, Float.fromBits((offset3 and 0xFFFFFFFFL).toInt()))
            }
            // An up change more than 40 ms after the time stored by the previous call resets both
            // trackers. For example, previous 1000 and up at 1050 gives 50 > 40, so the trackers
            // reset, while an up at 1030 keeps them.
            if (ImageLoaderFactory.isUpChange(change) && uptime - tracker.c > 40L) {
                val velocityTracker1D3: VelocityTracker1D = tracker.a
                RuntimeSupport.clearSamples(velocityTracker1D3.d)
                velocityTracker1D3.e = 0
                val velocityTracker1D4: VelocityTracker1D = tracker.b
                RuntimeSupport.clearSamples(velocityTracker1D4.d)
                velocityTracker1D4.e = 0
                tracker.c = 0L
            }
            // The time is stored on every call, including right after a reset.
            tracker.c = uptime
        }


        @JvmStatic
        fun dotProduct(a: FloatArray, b: FloatArray): Float {
            var result = 0f
            // The loop runs over a's indices, so b must be at least as long as a.
            for (i in a.indices) result += a[i] * b[i]
            return result
        }

        /**
         * Fits a polynomial by least squares and writes its coefficients into [a]. The degree is
         * at most 2, and n - 1 for fewer than 3 points.
         */
        @JvmStatic
        fun fitPolynomial(x: FloatArray, y: FloatArray, n: Int, a: FloatArray) {
            if (n == 0) ErrorReporter.raise("At least one point must be provided")

            // For example, two points give m = 1, a straight line.
            val m = minOf(2, n - 1)  // degree of polynomial
            val size = m + 1

            // Build u, a matrix of values of the independent varible, x, at the given data points
            val u = Array(size, { FloatArray(n) })
            for (row in 0 until n) {
                u[0][row] = 1f
                for (col in 1 until size) {
                    // Row col holds x raised to the power col at each point.
                    u[col][row] = u[col - 1][row] * x[row]
                }
            }

            // Gram-Schmidt Orthonormalization
            val a_temp = Array(size, { FloatArray(n) })
            val b = Array(size, { FloatArray(size) })
            for (col in 0 until size) {
                val current_a = a_temp[col]
                val current_u = u[col]
                current_u.copyInto(current_a, endIndex = n)

                // Removes the projection onto each earlier orthonormal column, using the already
                // updated current_a.
                for (col_ortho in 0 until col) {
                    val ortho = a_temp[col_ortho]
                    val projection = dotProduct(current_a, ortho)
                    for (i in 0 until n) {
                        current_a[i] -= ortho[i] * projection
                    }
                }

                val norm = sqrt(dotProduct(current_a, current_a))
                // A column whose norm is below the floor depends on earlier ones (e.g. repeated x
                // values), so it is zeroed and its coefficient is set to 0 below.
                val norm_for_division = if (norm < 1e-6f) 1e-6f else norm
                val inverse = if (norm < 1e-6f) 0f else 1.0f / norm_for_division
                for (i in 0 until n) {
                    current_a[i] *= inverse
                }

                val current_b = b[col]
                for (row in 0 until size) {
                    // b is upper triangular, because entries below the diagonal are fixed at 0.
                    current_b[row] = if (row < col) 0f else dotProduct(current_a, u[row])
                }
            }

            // Solve the triangular system by back substitution
            for (row in m downTo 0) {
                var rhs_value = dotProduct(a_temp[row], y)
                val current_b = b[row]
                for (col in m downTo row + 1) {
                    rhs_value -= current_b[col] * a[col]
                }
                // A zero diagonal entry, left by a zeroed column, gives a coefficient of 0 instead
                // of dividing by zero.
                a[row] = if (current_b[row] == 0f) 0f else rhs_value / current_b[row]
            }
        }


        @JvmStatic
        fun isEquivalentTo(value: QualifierValues.Value, other: QualifierValues.Value): Boolean {
            // Two Placeholder values count as equivalent even when they are not equal.
            return value == other || value is QualifierValues.Value.Placeholder && other is QualifierValues.Value.Placeholder
        }

        @JvmStatic
        fun hasUniformCorners(corners: CornerRadii): Boolean {
            val topStartX: Long = corners.topLeftCornerRadius ushr 32
            val topStartY: Long = corners.topLeftCornerRadius and UInt.MAX_VALUE.toLong()
            // Requires the top-left x and y halves to be equal and all four corners to have
            // identical raw bits. For example, 4f/4f on every corner gives true, while 4f/2f gives
            // false.
            return topStartX == topStartY && corners.topLeftCornerRadius == corners.topRightCornerRadius &&
                    corners.topLeftCornerRadius == corners.bottomRightCornerRadius &&
                    corners.topLeftCornerRadius == corners.bottomLeftCornerRadius
        }


        @JvmStatic
        fun getClassInternalName(classDescriptor: ClassDescriptor, name: String): String {
            JavaClassMapping.prefix
            val fqName = DescriptorUtilsKt.g(classDescriptor).toUnsafe()
            // A Kotlin name with a Java mapping uses the mapped class id. Otherwise, the name is
            // computed by Preconditions6 with the DEFAULT configuration.
            val classId = JavaClassMapping.mapKotlinToJava(fqName)
            val internalName = if (classId != null) {
                JvmClassNames.internalName(classId)
            } else {
                Preconditions6.getInternalClassName(classDescriptor, TypeMappingConfigs.DEFAULT)
            }
            return internalName + "." + name
        }

        @JvmStatic
        fun resumeCancellable(
            continuation: Continuation<Unit>,
            completion: kotlinx.coroutines.a<*>
        ) {
            try {
                // If starting the coroutine throws, the failure is passed to completion as a
                // failed Result and then rethrown, so both completion and the caller see it.
                RuntimeSupport.resumeCancellableWith(continuation.intercepted(), Unit)
            } catch (th: Throwable) {
                completion.resumeWith(Result.failure(th))
                throw th
            }
        }
    }
}
