/*
 * Holds one shared map from nine of the Compose animation library's vector converters to float
 * thresholds between 0.01 and 1.0, exposed as a plain field.
 */
package unnamed

import androidx.compose.animation.core.VectorConvertersKt

object AnimationDefaults {
    @JvmField
    val defaultThresholds = mapOf(
        VectorConvertersKt.b to 1.0f,
        VectorConvertersKt.h to 1.0f,
        VectorConvertersKt.g to 1.0f,
        VectorConvertersKt.a to 0.01f,
        VectorConvertersKt.i to 0.5f,
        VectorConvertersKt.e to 0.5f,
        VectorConvertersKt.f to 0.5f,
        VectorConvertersKt.c to 0.1f,
        VectorConvertersKt.d to 0.1f
    )
}
