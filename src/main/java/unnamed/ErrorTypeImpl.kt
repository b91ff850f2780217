/*
 * Stands for an error type of a given kind: it has no supertypes or parameters, is not denotable,
 * reports the unknown-class error type as its descriptor, uses the fallback built-ins, and prints
 * a debug text built once at construction.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.error.ErrorEntity
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind

public class ErrorTypeImpl(
    @JvmField
    public val kind: ErrorTypeKind,
    @JvmField
    public vararg val formatParams: String
) : TypeConstructor {
    /**
     * The kind's message is filled with formatParams first, then placed into the error-entity
     * template; fewer params than placeholders makes String.format throw.
     */
    @JvmField
    public val text: String = String.format(
        ErrorEntity.ERROR_TYPE.debugText, String.format(
            kind.debugMessage,
            *formatParams
        )
    )

    public override fun getSupertypes(): Collection<KotlinType> = emptyList()

    public override fun getDeclarationDescriptor(): ClassifierDescriptor =
        ErrorTypes.UNKNOWN_CLASS_TYPE

    public override fun isDenotable(): Boolean = false

    public override fun getParameters(): List<TypeParameterDescriptor> = emptyList()

    public override fun getBuiltIns(): KotlinBuiltIns = FallbackBuiltIns.instance.value as FallbackBuiltIns

    public override fun toString(): String = text
}
