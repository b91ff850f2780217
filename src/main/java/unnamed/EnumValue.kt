/*
 * Pairs an enum class reference with an entry name and resolves them against a module to the
 * enum's default type. It prints as the class short name, a dot and the entry.
 */
package unnamed

import kotlin.Pair
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.descriptors.FindClassInModuleKt
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind

class EnumValue(
    val enumClassId: ClassReference,
    val entryName: Identifier
) : ValueHolder<Pair<ClassReference, Identifier>>(Pair(enumClassId, entryName)) {
    override fun resolve(module: TypeDescriptor): Message {
        val classId = enumClassId
        val descriptor = FindClassInModuleKt.a(module, classId)
        // A class that is not found, or is not an enum class, yields an ERROR_ENUM_TYPE error type
        // naming both the class and the entry. A null default type below gets the same error type.
        if (descriptor == null || !DescriptorChecks.isOfKind(descriptor, ClassKind.ENUM_CLASS)) return ErrorTypes.createErrorType(
            ErrorTypeKind.ERROR_ENUM_TYPE,
            classId.toString(),
            entryName.value,
        )
        return descriptor.defaultType() ?: ErrorTypes.createErrorType(
            ErrorTypeKind.ERROR_ENUM_TYPE,
            classId.toString(),
            entryName.value,
        )
    }

    override fun toString(): String = "${enumClassId.shortName()}.${entryName}"
}
