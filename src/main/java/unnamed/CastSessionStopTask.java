package unnamed;

import io.reactivex.functions.Action;
import kotlin.jvm.internal.Intrinsics;

public final class CastSessionStopTask implements Action {
    public final ChromecastPlayer owner;

    public CastSessionStopTask(ChromecastPlayer chromecastPlayer) {
        this.owner = chromecastPlayer;
    }

    @Override
    public final void run() {
        ChromecastPlayer player = this.owner;
        Intrinsics.checkNotNullParameter(player, "this$0");
        CastManager castManager = player.castManager;
        // This throws instead of returning quietly when no cast manager was ever set.
        if (castManager == null) {
            throw new IllegalStateException("No castManager available");
        }
        // Only the session listener is removed; the session itself is not ended here.
        CastSessionRegistry.forContext(player.context).removeSessionListener(castManager.sessionListener);
    }
}
