/*
 * Exposes one boolean flag, created once in the static initializer from a content URI with default
 * true, and reads its current value on each isSessionIdEnabled call.
 */
package unnamed;

import android.net.Uri;

public final class SessionIdFlag implements SessionIdConfig {
    public static final BooleanFlag SESSION_ID_FLAG;

    static {
        Uri uri = FlagUris.contentUri();

        SESSION_ID_FLAG = new FlagFactory(uri, true, true).createFlag("measurement.sessionid.enable_client_session_id", true);
    }

    @Override
    public final boolean isSessionIdEnabled() {
        return (Boolean) SESSION_ID_FLAG.getValue();
    }
}
