/*
 * Implemented by the owner of the overlay; close() takes no arguments and returns nothing.
 */
package unnamed;

/** Closes the overlay that an older top bar belongs to. */
public interface OverlayCloseListener {
    void close();
}
