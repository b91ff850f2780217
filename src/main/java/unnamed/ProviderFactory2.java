/*
 * Provider that, for kind 0, passes the stored object as a Context to ExoPlayer.Builder.k. For any
 * other kind it passes the object as a SimpleBasePlayer.State to SimpleBasePlayer.C, so the object
 * must match its kind.
 */
package unnamed;

import android.content.Context;

import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.exoplayer.ExoPlayer;

public final class ProviderFactory2 implements f36 {
    public final int kind;
    public final Object source;

    public ProviderFactory2(int i, Object obj) {
        this.kind = i;
        this.source = obj;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return ExoPlayer.Builder.k((Context) source);
            default:
                return SimpleBasePlayer.C((SimpleBasePlayer.State) source);
        }
    }
}
