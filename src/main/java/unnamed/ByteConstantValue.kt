/*
 * Wraps a byte constant whose type resolves to the primitive BYTE type from the module's type
 * constructor.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType

class ByteConstantValue(value: Byte) : NumericConstantValue<Byte>(value) {
    override fun getType(module: TypeDescriptor): ResolvedType {
        return module.getTypeConstructor().primitiveType(PrimitiveType.BYTE)
    }

    /**
     * Renders as a Kotlin expression, e.g. -1 gives "-1.toByte()".
     */
    override fun toString(): String = "${value.toInt()}.toByte()"
}
