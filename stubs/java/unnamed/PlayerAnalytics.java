/*
 * All state is static: one session and one PlayerStateManager. updateMetadata copies a non-null
 * stream URL into the very object given to startSession, and endSession resets the state to
 * UNKNOWN.
 */
package unnamed;

import android.util.Log;

import com.conviva.api.ContentMetadata;
import com.conviva.api.ConvivaException;
import com.conviva.api.player.PlayerStateManager;

import java.util.Map;

/**
 * Stand-in for the app's bridge to Conviva's playback sessions. The older player opened a session
 * per stream through the older Conviva client (com.conviva.api.Client, the tree's LivePass), which
 * the served SDK (4.x) no longer has; this keeps the current session's metadata and reports
 * nothing.
 */
public final class PlayerAnalytics {
    private static final String TAG = "PlayerAnalytics";
    private static ContentMetadata session;
    private static final PlayerStateManager stateManager = new PlayerStateManager();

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

    /** The session has ended: the player's state is reset. */
    public static synchronized void endSession() {
        Log.d(TAG, "session ended: " + (session != null ? session.assetName : "none"));
        session = null;
        setPlayerState(PlayerStateManager.PlayerState.UNKNOWN);
    }

    public static PlayerStateManager getStateManager() {
        return stateManager;
    }

    public static synchronized void setPlayerState(PlayerStateManager.PlayerState state) {
        try {
            stateManager.setPlayerState(state);
        } catch (ConvivaException e) {
            Log.w(TAG, e);
        }
    }

    public static synchronized void setBitrate(int bitrateKbps) {
        try {
            stateManager.setBitrateKbps(bitrateKbps);
        } catch (ConvivaException e) {
            Log.w(TAG, e);
        }
    }

    public static synchronized void reportEvent(String name, Map attributes) {
        Log.w(TAG, name + " in " + (session != null ? session.assetName : "no session") + ": " + attributes);
    }

    public static synchronized void reportError(String message) {
        Log.w(TAG, "error in " + (session != null ? session.assetName : "no session") + ": " + message);
    }
}
