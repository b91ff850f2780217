/*
 * Packs four single-argument functions into one class, each chosen by id and exposed as a
 * companion constant. Id 0 returns null after casting its argument. Id 1 passes an ItemGroup to a
 * collection helper. Id 2 hands a ParameterizedType's actual type arguments to an array helper.
 * Any other id tests a callable member descriptor.
 */
package unnamed

import java.lang.reflect.ParameterizedType
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt

class TypeMappingFunction(val id: Int) : SingleArgFunction {
    override fun invoke(v: Any?): Any? {
        when (id) {
            0 -> {
                v as kotlin.reflect.jvm.internal.impl.descriptors.e
                return null
            }
            1 -> return kotlin.collections.d.P(v as ItemGroup)
            2 -> {
                val type = v as ParameterizedType
                // Only read; the value is unused.
                ReflectTypeUtils.knownTypes
                return kotlin.collections.c.F(type.actualTypeArguments)
            }
            else -> {
                val descriptor = v as CallableMemberDescriptor
                // Only read; the value is unused.
                kotlin.reflect.jvm.internal.impl.load.java.b.l
                val member = descriptor as kotlin.reflect.jvm.internal.impl.descriptors.g
                // The lookup runs only when the predicate passes, and the result is true only if
                // that lookup finds a non-null result.
                return DescriptorPredicates.test(member) &&
                    DescriptorUtilsKt.b(member, IndexedDescriptorFunction(0, member)) != null
            }
        }
    }

    companion object {
        @JvmField
        val NULL_RETURNING = TypeMappingFunction(0)

        @JvmField
        val FLATTEN = TypeMappingFunction(1)

        @JvmField
        val TYPE_ARGUMENTS = TypeMappingFunction(2)

        @JvmField
        val OVERRIDES_CHECK = TypeMappingFunction(3)
    }
}
