/*
 * Turns the two integer codes of a player error into typed values and stamps the creation time in
 * epoch milliseconds.
 */
package unnamed;

import dk.torletro.tvuniverse.player.dockableplayer.error.PlayerErrorExtra;
import dk.torletro.tvuniverse.player.dockableplayer.error.PlayerErrorWhat;

/** An error of the older player: its kind (what), its detail (extra) and when it came. */
public final class PlayerError {
    public final PlayerErrorWhat type;
    public final PlayerErrorExtra extra;
    public final long timestamp = System.currentTimeMillis();

    public PlayerError(int what, int extra) {
        this.type = PlayerErrorWhat.from(what);
        this.extra = PlayerErrorExtra.from(extra);
    }

    @Override
    public String toString() {
        // Prints as "type / extra", each part through its own toString.
        return type + " / " + extra;
    }
}
