package unnamed;

import android.util.Log;

import com.conviva.api.ContentMetadata;

/**
 * Stand-in for the app's bridge to Conviva's playback sessions. The older player opened a session
 * per stream through the older Conviva client (com.conviva.api.Client, the tree's LivePass), which
 * the served SDK (4.x) no longer has; this keeps the current session's metadata and reports
 * nothing.
 */
public final class PlayerAnalytics {
    private static final String TAG = "PlayerAnalytics";
    private static ContentMetadata session;

    private PlayerAnalytics() {
    }

    public static synchronized void startSession(ContentMetadata metadata) {
        session = metadata;
        Log.d(TAG, "session " + metadata.assetName);
    }

    /** The session's stream, once it is known. */
    public static synchronized void updateMetadata(ContentMetadata metadata) {
        if (session != null && metadata.streamUrl != null) {
            session.streamUrl = metadata.streamUrl;
        }
    }

    public static synchronized void reportError(String message) {
        Log.w(TAG, "error in " + (session != null ? session.assetName : "no session") + ": " + message);
    }
}
