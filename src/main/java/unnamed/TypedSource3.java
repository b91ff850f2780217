/*
 * Marks a subtype of Provider that adds no members of its own.
 */
package unnamed;

public interface TypedSource3<T> extends Provider<T> {}
