/*
 * Turns a type constructor into a type projection: get sends each Message through its constructor
 * to computeExpandedType, which subclasses supply. The nested factory builds a substitution from a
 * constructor's parameters and their matching arguments, choosing either a map keyed by parameter
 * or parallel arrays.
 */
package unnamed

abstract class AbstractSimpleType : TypeSubstitution() {
    final override fun get(n: Message): TypeProjection = computeExpandedType(n.getConstructor())

    abstract fun computeExpandedType(typeConstructor: TypeConstructor): TypeProjection

    companion object {
        @JvmField
        val Factory: SimpleTypeFactory = SimpleTypeFactory()
    }

    class SimpleTypeFactory {
        fun createType(
            typeConstructor: TypeConstructor,
            arguments: List<TypeProjection>,
        ): TypeSubstitution {
            val parameters = typeConstructor.parameters
            // If the helper call returns null or an uncaptured parameter, the indexed branch is
            // used; in the map branch zip stops at the shorter list, so extra parameters or
            // arguments are dropped.
            return when (kotlin.collections.d.g0(parameters)?.isCaptured() == true) {
                true -> MapTypeSubstitution(
                    hasQuestionMark = false,
                    parameterToArguments = typeConstructor.parameters
                        .map { it.getTypeConstructor() }
                        .zip(arguments)
                        .toMap(),
                )

                false -> IndexedTypeSubstitution(
                    constructor = parameters.toTypedArray(),
                    arguments = arguments.toTypedArray(),
                    nullable = false,
                )
            }
        }
    }
}
