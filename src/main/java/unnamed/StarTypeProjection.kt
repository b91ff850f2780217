/*
 * Represents a star projection. Its type is the resolver's anyType, its variance is always OUT,
 * and refine returns the same instance unchanged.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner

class StarTypeProjection(kotlinBuiltIns: TypeResolver) : TypeProjection2() {
    override val type: KotlinType = kotlinBuiltIns.anyType

    override fun refine(kotlinTypeRefiner: KotlinTypeRefiner): TypeProjection = this

    override val variance: Variance
        get() = Variance.OUT_VARIANCE

    override val isStarProjection: Boolean
        get() = true
}
