/*
 * Declares get() with an empty default body, so overriding it is optional.
 */
package unnamed

public interface Action {
    public fun get() {}
}
