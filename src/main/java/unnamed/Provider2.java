/*
 * Interface whose single method, createLoader, returns a BaseFlow typed by T.
 */
package unnamed;

public interface Provider2<T> {
    BaseFlow<T> createLoader();
}
