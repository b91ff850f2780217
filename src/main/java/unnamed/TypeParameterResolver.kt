/*
 * Defines a lookup from a Java type parameter to its descriptor, where null means unresolved.
 */
package unnamed

interface TypeParameterResolver {
    fun resolveTypeParameter(javaTypeParameter: JavaTypeParam): TypeParamDescriptor?

    // Resolves no type parameter at all.
    object NoOpResolver: TypeParameterResolver {
        override fun resolveTypeParameter(javaTypeParameter: JavaTypeParam): TypeParamDescriptor? {
            return null
        }
    }
}
