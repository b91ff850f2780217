package unnamed

/**
 * Iterates the source's elements through a [MappingIterator] that uses [transform].
 */
class MappedIterable<T, K>(
    val source: SourceIterable<T>,
    val transform: Transform<T, K>,
) : ItemSequence<T> {
    /**
     * Each call wraps a new iterator taken from source.
     */
    override operator fun iterator(): Iterator<T> = MappingIterator(
        source = source.iterator(),
        transform = transform,
    )
}
