/*
 * Two no-argument callbacks, one for each outcome of a load.
 */
package unnamed;

/** Told when an older view's image has loaded or failed. */
public interface PlayerCallback {
    void onReady();

    void onFailed();
}
