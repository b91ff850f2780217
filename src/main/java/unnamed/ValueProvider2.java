/*
 * Supplier-style interface whose single get method returns a value of type T.
 */
package unnamed;

public abstract interface ValueProvider2<T> {
    public abstract T get();
}
