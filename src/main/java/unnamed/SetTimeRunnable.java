/*
 * When run, writes the captured time window onto the owner's remote media client state: the start
 * time becomes a DateTime built from startMillis, and the duration becomes endMillis minus
 * startMillis. If the owner has no client, nothing happens.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.joda.time.DateTime;

public final class SetTimeRunnable implements CompletableAction {
    public final ChromecastPlayer owner;
    public final long startMillis;
    public final long endMillis;

    public SetTimeRunnable(ChromecastPlayer owner, long startMillis, long endMillis) {
        super();
        this.owner = owner;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
    }

    @Override
    public final void run() {
        ChromecastPlayer owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        long startMillis = this.startMillis;
        long endMillis = this.endMillis;
        MediaClientState remoteMediaClient = owner.remoteMediaClient;
        if (remoteMediaClient != null) {
            remoteMediaClient.startTime = new DateTime(startMillis);
            // Example: start 10000 and end 70000 give a duration of 60000; nothing here keeps the
            // result non-negative.
            remoteMediaClient.duration = endMillis - startMillis;
        }
    }
}
