/*
 * Resolves a constant to its own type and ignores the module argument.
 */
package unnamed

internal class ConstantValue(value: ConstantData) : ValueHolder<ConstantData>(value) {
    override fun resolve(module: TypeDescriptor): KotlinType = value.getType()
}
