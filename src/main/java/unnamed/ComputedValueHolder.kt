/*
 * Maps a locals holder to a value by passing it to the stored compute callback on every call, with
 * no caching.
 */
package unnamed

public data class ComputedValueHolder<T> internal constructor(
    public val compute: ContentCallback<ComposableProvider, T>,
) : ValueMapper<T> {
    override fun map(locals: CompositionLocalsHolder): T =
        compute.invoke(locals)
}
