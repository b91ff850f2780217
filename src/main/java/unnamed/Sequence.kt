/*
 * Declares anything that can hand out an iterator, which lets for-loops run over it.
 */
package unnamed

public interface ElementSource<out T> {
    public operator fun iterator(): Iterator<T>
}
