/*
 * Reflection wrapper that exposes a Java constructor's value parameters and type parameters.
 * Generic parameter types are lined up with parameter annotations before being handed to
 * buildValueParameters.
 */
package unnamed

import java.lang.reflect.Constructor
import java.lang.reflect.Modifier

class JavaConstructorMember(override val member: Constructor<*>) : JavaMemberBase(), JavaConstructorLike {

    override fun getValueParameters(): List<NamedTypedItem> {
        var types = member.genericParameterTypes
        // A constructor without parameters returns an empty list before any annotation check.
        if (types.isEmpty()) return emptyList()

        // Constructors of inner classes take the outer instance as a synthetic first parameter
        val declaringClass = member.declaringClass
        if (declaringClass.declaringClass != null && !Modifier.isStatic(declaringClass.modifiers)) {
            // For an inner class, the types [Outer, String] become [String].
            types = types.copyOfRange(1, types.size)
        }

        val annotations = member.parameterAnnotations
        // Fewer annotation arrays than remaining types cannot be aligned, so the signature is
        // rejected.
        if (annotations.size < types.size) throw IllegalStateException("Illegal generic signature: $member")

        // With 3 annotation arrays and 2 types, arrays 1 and 2 are kept, aligned to the last
        // parameters.
        return if (annotations.size > types.size) {
            // Drop the leading annotations that belong to synthetic parameters
            buildValueParameters(
                types,
                annotations.copyOfRange(annotations.size - types.size, annotations.size),
                member.isVarArgs
            )
        } else {
            buildValueParameters(types, annotations, member.isVarArgs)
        }
    }

    override val typeParameters: Collection<TypeVariableItem>
        get() = member.typeParameters.map(::TypeVariableItem)
}
