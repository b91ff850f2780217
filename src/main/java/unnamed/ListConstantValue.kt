/*
 * Holds a list of constant values whose type comes from valueTransform applied to the module, not
 * from the elements.
 */
package unnamed

open class ListConstantValue(
    value: List<ValueHolder<*>>,
    val valueTransform: ContentCallback<in TypeDescriptor, out TypeDescriptor2>
) : ValueHolder<List<ValueHolder<*>>>(value) {

    /**
     * Every branch returns the type that valueTransform produced for module.
     */
    final override fun resolve(module: TypeDescriptor): TypeDescriptor2 {
        val type = valueTransform.invoke(module)
        if (TypeResolver.isArray(type)) {
            return type
        } else if (TypeResolver.isPrimitiveArray(type)) {
            return type
        } else if (TypeResolver.isConstructedFromGivenClass(type, BuiltinNames.Fq.uByteArray.toUnsafe())) {
            return type
        } else if (TypeResolver.isConstructedFromGivenClass(type, BuiltinNames.Fq.uShortArray.toUnsafe())) {
            return type
        } else if (TypeResolver.isConstructedFromGivenClass(type, BuiltinNames.Fq.uIntArray.toUnsafe())) {
            return type
        } else {
            val fqName = BuiltinNames.Fq.uLongArray
            TypeResolver.isConstructedFromGivenClass(type, fqName.toUnsafe())
            return type
        }
    }
}
