/*
 * Listener-set event that passes the stored SimpleBasePlayer state to each Player listener through
 * one of two static SimpleBasePlayer helpers: G for kind 0 and M for any other kind.
 */
package unnamed;

import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.util.ListenerSet;

public final class PlayerStateEvent implements ListenerSet.Event {
    public final int kind;
    public final SimpleBasePlayer.State state;

    @Override
    public final void invoke(Object listener) {
        switch (kind) {
            case 0:
                SimpleBasePlayer.G(state, (Player.Listener) listener);
                break;
            default:
                SimpleBasePlayer.M(state, (Player.Listener) listener);
                break;
        }
    }

    /**
     * Unlike the other kind-coded classes, this constructor takes the state first and the kind
     * second.
     */
    public PlayerStateEvent(SimpleBasePlayer.State state, int kind) {
        this.kind = kind;
        this.state = state;
    }
}
