/*
 * Builds error types, error scopes and error classes from ErrorTypeKind and ErrorScopeKind values,
 * and holds shared error constants made the same way. createErrorType first makes an
 * UnresolvedTypeConstructor from the kind and format parameters, then createErrorTypeWithArguments
 * wraps it in an UnresolvedType with an empty argument list and a non-throwing error scope.
 * isError tells whether a SourceBase is one of these error classes or belongs to one.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.error.ErrorEntity
import kotlin.reflect.jvm.internal.impl.types.error.ErrorScopeKind
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind

object ErrorTypes {
    @JvmField
    val ERROR_CLASSIFIER: ErrorModule = ErrorModule.INSTANCE

    @JvmField
    val UNKNOWN_CLASS_TYPE: ErrorClass = ErrorClass(
        NameFactory
            .create(
                String.format(ErrorEntity.ERROR_CLASS.debugText, "unknown class")
            )
    )

    @JvmField
    val CYCLIC_SUPERTYPES_ERROR_TYPE: UnresolvedType = createErrorType(
        ErrorTypeKind.CYCLIC_SUPERTYPES
    )

    @JvmField
    val ERROR_PROPERTY_ERROR_TYPE: UnresolvedType = createErrorType(
        ErrorTypeKind.ERROR_PROPERTY_TYPE
    )

    @JvmStatic
    fun createErrorScope(
        kind: ErrorScopeKind,
        throwExceptions: Boolean,
        vararg
        formatArgs: String
    ): ErrorTypeScope {
        // With throwExceptions set, a ThrowingErrorTypeScope is returned instead of the plain
        // scope; both get the same kind and arguments.
        return if (throwExceptions)
            ThrowingErrorTypeScope(
                kind,
                *formatArgs
            )
        else
            ErrorTypeScope(kind, *formatArgs)
    }

    @JvmStatic
    fun createSimpleErrorScope(kind: ErrorScopeKind, vararg formatArgs: String): ErrorTypeScope {
        return ErrorTypes.createErrorScope(
            kind,
            false,
            *formatArgs
        )
    }

    @JvmStatic
    fun createErrorType(kind: ErrorTypeKind, vararg formatParams: String): UnresolvedType {
        return ErrorTypes.createErrorTypeWithArguments(
            kind,
            emptyList<Any?>(),
            ErrorTypes.createErrorTypeConstructor(kind, *formatParams),
            *formatParams
        )
    }

    @JvmStatic
    fun createErrorTypeConstructor(kind: ErrorTypeKind, vararg formatParams: String): UnresolvedTypeConstructor {
        return UnresolvedTypeConstructor(kind, *formatParams)
    }

    @JvmStatic
    fun createErrorTypeWithArguments(
        kind: ErrorTypeKind,
        arguments: List<*>,
        constructor: TypeConstructorBase,
        vararg formatParams: String
    ): UnresolvedType {
        // The scope is always the non-throwing kind, and its only format argument is the
        // constructor's toString.
        return UnresolvedType(
            constructor, ErrorTypes.createSimpleErrorScope(
                ErrorScopeKind.ERROR_TYPE_SCOPE,
                constructor.toString()
            ), kind, arguments, false, *formatParams
        )
    }


    @JvmField
    val ERROR_SET: Set<ErrorMarker> = SetUtils.singletonSet(DefaultErrorMarker())

    @JvmStatic
    fun isError(base: SourceBase?): Boolean {
        // True for an ErrorClass, for anything whose owner is an ErrorClass, or for the shared
        // ERROR_CLASSIFIER; null gives false.
        return base != null && (base is ErrorClass || base.getOwner() is ErrorClass || base === ERROR_CLASSIFIER)
    }
}
