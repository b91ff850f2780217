/*
 * On get, passes the single stored argument to ExoPlayer.Builder.a as a RenderersFactory when kind
 * is 0, and otherwise to SimpleBasePlayer.j0 as a SimpleBasePlayer.State, returning that call's
 * result.
 */
package unnamed;

import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.RenderersFactory;

/**
 * 根据 kind 调用 ExoPlayer.Builder 或 SimpleBasePlayer 的静态方法
 */
public final class PlayerSupplier2 implements InstanceSupplier {

    // 0: ExoPlayer
    // 其他: SimpleBasePlayer

    public final int kind;

    public final Object argument;

    public PlayerSupplier2(int kind, Object argument) {
        this.kind = kind;

        this.argument = argument;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                return ExoPlayer.Builder.a((RenderersFactory) argument);
            default:
            case 1:
                return SimpleBasePlayer.j0((SimpleBasePlayer.State) argument);
        }
    }
}
