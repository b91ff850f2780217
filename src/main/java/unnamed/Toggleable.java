/*
 * Declares a type that reports whether it is enabled and visible.
 */
package unnamed;

public interface Toggleable {
    boolean isEnabled();

    boolean isVisible();
}
