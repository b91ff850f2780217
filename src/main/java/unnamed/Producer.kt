package unnamed

/**
 * Factory type for producing values of T.
 */
interface Producer<T> : ComposeNodeFactory<T>
