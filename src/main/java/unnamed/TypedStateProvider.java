/*
 * Combines StateProvider<T> with StateSink and adds no members.
 */
package unnamed;

public interface TypedStateProvider<T> extends StateProvider<T>, StateSink {}
