/*
 * Supplies an adapter only for types whose raw type is ValueStream, returning a DefaultAdapter
 * built with 8. Any other type throws IllegalArgumentException.
 */
package unnamed

import java.lang.reflect.Type

internal class ConverterFactory : ValueAdapter.Factory {
    override fun createAdapter(type: Type): ValueAdapter<Any, Any> {
        return if (Preconditions4.getRawType(type) == ValueStream::class.java) {
            DefaultAdapter(8)
        } else {
            throw IllegalArgumentException("$type is not supported.")
        }
    }
}
