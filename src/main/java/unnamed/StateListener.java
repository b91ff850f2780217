/*
 * Generic listener interface whose single method, onUpdate, takes no arguments.
 */
package unnamed;

public interface StateListener<S> {
    void onUpdate();
}
