/*
 * Supplies a player object on demand; the type given at construction chooses which static factory
 * receives the stored state.
 */
package unnamed;

import android.content.Context;

import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.exoplayer.ExoPlayer;

public final class PlayerSupplier implements ValueProvider5{
    public final int type;
    public final Object state;

    public PlayerSupplier(int type, Object state) {
        this.type = type;
        this.state = state;
    }

    @Override
    public final Object get() {
        // Type 0 needs a Context as state and any other type needs a SimpleBasePlayer.State; a
        // mismatch throws ClassCastException on get.
        switch (this.type) {
            case 0:
                return ExoPlayer.Builder.l((Context)this.state);
            default:
                return SimpleBasePlayer.l((SimpleBasePlayer.State)this.state);
        }
    }
}
