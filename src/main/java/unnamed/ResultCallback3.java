/*
 * Callback receiving a native profile string, a name and a CallbackError in one call.
 */
package unnamed;

public interface ResultCallback3 {
    void onResult(String nativeProfile, String name, CallbackError error);
}
