package unnamed

/**
 * Adds no members to Source.
 */
interface TypedSource<T> : Source<T>
