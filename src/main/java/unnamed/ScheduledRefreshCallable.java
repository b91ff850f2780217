/*
 * Resets the owning PlayerTimer's scheduler, then refreshes the timer, and reports
 * WorkResult.Success; an exception from either step propagates out of call instead.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.concurrent.Callable;

public final class ScheduledRefreshCallable implements Callable {
    public final PlayerTimer owner;

    public ScheduledRefreshCallable(final PlayerTimer owner) {
        this.owner = owner;
    }

    @Override
    public final Object call() {
        PlayerTimer playerTimer = this.owner;
        Intrinsics.checkNotNullParameter(playerTimer, "this$0");
        playerTimer.scheduler.reset();
        playerTimer.refresh();
        return WorkResult.Success.INSTANCE;
    }
}
