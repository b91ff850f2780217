/*
 * Stands in as a module descriptor that carries almost nothing: no dependencies, no capabilities,
 * no container and empty annotations, with itself as its original. Its name is a special Name
 * built from the error module's debug text. Its type constructor is a lazily built TypeResolver.
 * Visitors get null back, and substitution is forbidden.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.error.ErrorEntity

object ErrorModuleDescriptor : TypeDescriptor {
    private val moduleName = Name.special(ErrorEntity.ERROR_MODULE.debugText)

    /**
     * BuiltInsInitializer runs only on the first read of typeConstructor, not when the object is
     * loaded.
     */
    private val builtIns: Lazy<TypeResolver> = lazy(BuiltInsInitializer)

    override val dependencies: List<TypeDescriptor>
        get() = emptyList()

    /**
     * Returns false even when given this same object.
     */
    override fun isSameType(targetModule: TypeDescriptor): Boolean {
        return false
    }

    override fun <T> getCapability(capability: ModuleCapability<T>): T? {
        return null
    }

    override fun <R, D> accept(
        visitor: DeclarationVisitor<R, D>,
        data: D
    ): R? {
        return null
    }

    override val original: GenericityValidatable
        get() = this

    override val containingDeclaration: GenericityValidatable?
        get() = null

    override val annotations: Annotations
        get() = Annotations.EMPTY

    override val name: Name
        get() = moduleName

    override val typeConstructor: TypeResolver
        get() = builtIns.value

    /**
     * Throws unconditionally, so callers must never reach this on the error module.
     */
    override fun substitute(fqName: DatasourceCompositeKey): Genericable? {
        throw IllegalStateException("Should not be called!")
    }
}
