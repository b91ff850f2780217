/*
 * STAND-IN for a session of the TV-audience measurement SDK (see GallupTracker): the measured
 * stream with its parameters; closing it logs the player's last position.
 */
package unnamed;

import android.util.Log;

import java.util.Map;

public final class GallupSession {
    private final GallupTracker tracker;
    private final GallupPlayerInfo player;
    final Map parameters;
    private boolean closed;

    GallupSession(GallupTracker tracker, GallupPlayerInfo player, Map parameters) {
        this.tracker = tracker;
        this.player = player;
        this.parameters = parameters;
    }

    public void close() {
        if (!closed) {
            closed = true;
            Log.d(GallupTracker.TAG, tracker.site + ": session closed at " + player.getPosition() + " s");
        }
    }
}
