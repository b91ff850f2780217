/*
 * Float constant that resolves to the module's primitive FLOAT type. toString appends the literal
 * suffix, so 1.5 prints as 1.5.toFloat().
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType

class FloatConstantValue(value: Float) : ValueHolder<Float>(value) {
    override fun resolve(module: TypeDescriptor): SimpleTypeRef =
        module.getTypeConstructor().getPrimitiveType(PrimitiveType.FLOAT)
    override fun toString(): String = "$value.toFloat()"
}
