package unnamed

/**
 * A source that resolves values for keys.
 */
public interface ValueSource {
    /**
     * Resolves a value from this source.
     *
     * @param key identifying the value to resolve
     * @return the resolved value
     */
    public fun resolve(key: ResolveKey): ResolvedValue

    /** Returns whether this source is active. */
    public fun isActive(): Boolean
}
