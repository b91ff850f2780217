/*
 * Success listener that, once a Bundle arrives, attaches session callbacks according to mode.
 * Modes 2 and 3 add a SessionCallback, and modes 1 and 2 add a preferences-backed
 * PrefsSessionTracker, so mode 2 gets both and any other mode gets neither. Each is added to the
 * components' listener host and, when a callback registry exists, is also wrapped and registered
 * there.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Bundle;

public final class SuccessHandler implements SuccessListener {
    public final CastComponents components;
    public final String sessionKey;
    public final int mode;
    public final SharedPreferences preferences;

    public SuccessHandler(CastComponents components, String str, int i, SharedPreferences sharedPreferences) {
        this.components = components;
        this.sessionKey = str;
        this.mode = i;
        this.preferences = sharedPreferences;
    }

    @Override
    public final void onSuccess(Object obj) {
        Bundle bundle = (Bundle) obj;
        CastComponents components = this.components;
        ListenerHost host = components.listenerHost;
        ThreadAssertions.checkNotNull(host);
        String str = this.sessionKey;
        int i = this.mode;
        CallbackRegistry registry = components.callbackRegistry;
        if (i == 3 || i == 2) {
            SessionState sessionState = components.sessionState;
            SessionCallback callback = new SessionCallback(components, sessionState, str);
            host.addListener(new TypedListener(2, callback));
            if (registry != null) {
                SessionCallbackAdapter listener = new SessionCallbackAdapter(callback);
                CallbackRegistry.LOG.debug("register callback = %s", new Object[]{listener});
                // Registry additions are checked to happen on the main thread, so onSuccess has to
                // run there whenever the registry is present.
                ThreadAssertions.checkMainThread("Must be called from the main thread.");
                registry.callbacks.add(listener);
            }
        }
        if (i == 1 || i == 2) {
            Object lock = PrefsSessionTracker.lock;
            SessionState sessionState2 = components.sessionState;
            SharedPreferences sharedPreferences = this.preferences;
            // Only the tracker receives the result Bundle and the preferences; the session
            // callback does not.
            PrefsSessionTracker tracker = new PrefsSessionTracker(sharedPreferences, components, sessionState2, bundle, str);
            host.addListener(new CacConfig(tracker));
            if (registry != null) {
                TrackerCallbackAdapter listener2 = new TrackerCallbackAdapter(tracker);
                CallbackRegistry.LOG.debug("register callback = %s", new Object[]{listener2});
                ThreadAssertions.checkMainThread("Must be called from the main thread.");
                registry.callbacks.add(listener2);
            }
        }
    }
}
