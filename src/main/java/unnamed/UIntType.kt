/*
 * Constant that holds an Int shown as unsigned. Its type is the module's UInt class, or an error
 * type of kind NOT_FOUND_UNSIGNED_TYPE when the module lacks it. toString renders, for example,
 * 5.toUInt().
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.FindClassInModuleKt
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind

class UIntType(i: Int) : ConstantValueBase<Int>(i) {
    override fun getType(module: TypeDescriptor): TypeDescriptor2 =
        FindClassInModuleKt.a(module, BuiltinNames.Names.uInt)?.getDefaultType()
        ?: ErrorTypes.createErrorType(ErrorTypeKind.NOT_FOUND_UNSIGNED_TYPE, "UInt")

    override fun toString(): String = "$value.toUInt()"
}
