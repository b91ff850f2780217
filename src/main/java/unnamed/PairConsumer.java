/*
 * A callback that receives two values at once and returns nothing.
 */
package unnamed;

public interface PairConsumer<T, U> {
    void accept(final T value1, final U value2);
}
