package unnamed

import kotlin.jvm.internal.Lambda

/**
 * Holds the function that computes the base dimension.
 */
class BaseDimensionHolder(baseDimension: UnaryFunction<in ComposeConstraintState, out DimensionValue>) :
    androidx.constraintlayout.compose.c {

    @JvmField
    val baseDimension: Lambda<*> = baseDimension as Lambda<*>
}
