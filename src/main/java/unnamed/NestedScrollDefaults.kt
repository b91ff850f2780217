/*
 * Declares nested scroll callbacks with default bodies, so an implementation overrides only the
 * ones it needs. The scroll pair takes and returns Long values, and the fling pair suspends and
 * returns FlingVelocity.
 */
package unnamed

/**
 * Every callback consumes nothing unless an implementation overrides it.
 */
public interface NestedScrollDefaults {
    public fun onPreScroll(
        source: Int,
        available: Long,
        consumed: Long
    ): Long =
        0L

    public fun onPostScroll(
        source: Int,
        consumed: Long,
    ): Long =
        0L

    public suspend fun onPreFling(
        available: FlingVelocity
    ): FlingVelocity =
        FlingVelocity(0L)

    public suspend fun onPostFling(
        consumed: FlingVelocity,
        available: FlingVelocity
    ): FlingVelocity =
        FlingVelocity(0L)
}
