package unnamed

/**
 * Adds nothing of its own; the value goes straight to ValueHolder.
 */
abstract class ValueHolder7<T>(value: Any?) : ValueHolder<T>(value)
