/*
 * Types that produce a T by applying a TypeSubstitutor.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor

interface Substitutable<T : KotlinTypeLike> {

    fun substitute(substitutor: TypeSubstitutor): T
}
