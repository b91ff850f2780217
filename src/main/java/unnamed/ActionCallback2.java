/*
 * Declares one no-argument, no-result callback, onAction, for callers to implement.
 */
package unnamed;

public interface ActionCallback2 {
    void onAction();
}
