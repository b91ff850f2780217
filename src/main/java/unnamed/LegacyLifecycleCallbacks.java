/*
 * Deprecated callback pair for start and stop events.
 */
package unnamed;

@Deprecated
public interface LegacyLifecycleCallbacks {
    void onStart();

    void onStop();
}
