package unnamed

import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType

/**
 * Registry of JVM method signatures and their type enhancement info.
 */
class SignatureRegistry {
    /**
     * Keys look like "class.name(params)return". Insertion order is kept, and registering the same
     * signature again replaces its info.
     */
    val signatures = LinkedHashMap<String, FunctionEnhancementInfo>()

    /**
     * Registers method signatures for the class with the given internal name.
     */
    inner class ClassBuilder(val className: String) {

        /**
         * Registers a new method signature.
         */
        fun function(name: String, block: MethodBuilder.() -> Unit) {
            val builder = MethodBuilder(name)
            builder.block()

            val params = builder.params.map { it.first }
            val returnTypeName = builder.returnType.first
            // Names longer than one character are wrapped as object descriptors. For example,
            // class "a/B", function "f", param "java/lang/String" and return "I" give
            // "a/B.f(Ljava/lang/String;)I".
            val signature = className + "." +
                builder.name +
                "(" +
                params.joinToString("") { type ->
                    if (type.length > 1) "L$type;" else type
                } +
                ")" +
                if (returnTypeName.length > 1)
                    "L$returnTypeName;"
                else
                    returnTypeName

            signatures[signature] = FunctionEnhancementInfo(
                builder.returnType.second,
                builder.params.map { it.second },
            )
        }

        /**
         * Builder class for constructing method signatures.
         */
        inner class MethodBuilder(val name: String) {
            val params = ArrayList<Pair<String, TypeEnhancementInfo?>>()
            /**
             * Until returns() is called, the return type is void with no enhancement info.
             */
            var returnType: Pair<String, TypeEnhancementInfo?> = "V" to null

            /**
             * Adds a parameter to the method signature.
             */
            fun param(type: String, vararg typeArguments: TypeQualifiers) {
                // A parameter without type arguments gets null info, unlike returns(type, ...),
                // which always builds info.
                val typeProjection = if (typeArguments.isEmpty()) {
                    null
                } else {
                    // Map keys are argument positions, so the first qualifier gets index 0.
                    TypeEnhancementInfo(typeArguments.mapIndexed { index, argument -> index to argument }.toMap())
                }
                params.add(type to typeProjection)
            }

            /**
             * Sets the return type of the method.
             */
            fun returns(type: String, vararg typeArguments: TypeQualifiers) {
                val typeProjection = TypeEnhancementInfo(typeArguments.mapIndexed { index, argument -> index to argument }.toMap())
                returnType = type to typeProjection
            }

            /**
             * Sets a primitive return type.
             */
            fun returns(type: JvmPrimitiveType) {
                // Primitive returns take the one-letter descriptor and carry no enhancement info.
                returnType = type.desc to null
            }
        }
    }
}
