/*
 * STAND-IN for the TV-audience measurement SDK (Gallup's streaming measurement), which no registry
 * serves: a tracker of one site opens a session per stream, which samples the player's position
 * and size (GallupPlayerInfo) until it is closed. It keeps the sessions and logs them; it reports
 * nothing.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class GallupTracker {
    static final String TAG = "GallupTracker";

    /** Whether a session is being measured (the player sets and clears it). */
    public boolean tracking;

    final String site;
    final String application;
    private GallupSession current;

    private GallupTracker(String site, String application) {
        this.site = site;
        this.application = application;
    }

    public static GallupTracker create(String site, String application, Context context) {
        return new GallupTracker(site, application);
    }

    public GallupSession startSession(GallupPlayerInfo player, Map parameters) {
        current = new GallupSession(this, player, parameters);
        Log.d(TAG, site + ": session " + parameters.get("stream"));
        return current;
    }

    /** Ends the measuring of the current session. */
    public void stop() {
        if (current != null) {
            current.close();
            current = null;
        }
    }
}
