/*
 * Lets subclasses pass any value, cast to T without a runtime check.
 */
package unnamed

@Suppress("UNCHECKED_CAST")
abstract class ValueHolder7<T>(value: Any?) : ValueHolder<T>(value as T)
