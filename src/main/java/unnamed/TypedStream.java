/*
 * Joins ValueStream and Releasable into one generic interface with no members of its own.
 */
package unnamed;

public interface TypedStream<T> extends ValueStream<T>, Releasable {
}
