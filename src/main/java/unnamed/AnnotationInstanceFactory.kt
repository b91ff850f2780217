/*
 * Creates annotation instances at runtime as a dynamic proxy implementing annotationClass. Every
 * attribute call is answered from the values map, and toString and hashCode are each computed
 * once, on first use.
 */
package unnamed

import java.lang.reflect.Method
import java.lang.reflect.Proxy

object AnnotationInstanceFactory {
    @JvmStatic
    fun <T : Any> createInstance(annotationClass: Class<T>, values: Map<String, Any?>, methods: List<Method>): T {
        // Each entry adds (127 * name hash) xor value hash to a sum, so the map's order does not
        // affect the result.
        val lazyHashCode = lazy {
            values.entries.sumOf {
                (127 * it.key.hashCode()) xor it.value.hashCode()
            }
        }
        val lazyToString = lazy {
            values.entries.joinToString(", ", prefix = "@${annotationClass.canonicalName}(", postfix = ")") { (key, value) ->
                "$key=$value"
            }
        }

        @Suppress("UNCHECKED_CAST")
        return Proxy.newProxyInstance(
            annotationClass.classLoader,
            arrayOf<Class<*>>(annotationClass)
        ) { _, method, args ->
            when (method.name) {
                "toString" -> lazyToString.value
                "hashCode" -> lazyHashCode.value
                "annotationType" -> annotationClass
                "equals" -> {
                    // Compares the values map entry for each method in methods against that method
                    // invoked on the other annotation, which must have the same annotation class.
                    val other = args?.singleOrNull()
                    other is Annotation && other.annotationClass.java == annotationClass &&
                            methods.all { values[it.name] == it.invoke(other) }
                }
                else -> values.getValue(method.name)
            }
        } as T
    }
}
