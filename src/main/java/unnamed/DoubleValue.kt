/*
 * Wraps a Double constant whose type resolves to the module's built-in primitive Double.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType

class DoubleValue(value: Double) : ValueHolder<Double>(value) {
    override fun resolve(module: TypeDescriptor): TypeDescriptor2 =
        module.builtIns.getPrimitiveKotlinType(PrimitiveType.DOUBLE)

    override fun toString(): String = "$value.toDouble()"
}
