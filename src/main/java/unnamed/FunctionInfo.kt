package unnamed

/**
 * Describes a callable function together with its modifiers.
 */
interface FunctionInfo<R> : CallableInfo<R>, Function<R> {
    /** @return `true` if this function is external. */
    val isExternal: Boolean

    /** @return `true` if this function is an operator. */
    val isOperator: Boolean

    /** @return `true` if this function is infix. */
    val isInfix: Boolean

    /** @return `true` if this function is declared `inline`. */
    val isInline: Boolean

    /** @return `true` if this function is a suspend function. */
    override val isSuspend: Boolean
}
