/*
 * Package-private supplier of a value of type T through a single no-argument get.
 */
package unnamed;

interface ValueProvider<T> {
    T get();
}
