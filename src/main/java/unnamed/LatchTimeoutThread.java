/*
 * Watchdog thread that starts itself on construction and waits up to timeoutMillis on a one-count
 * latch. If the latch is not counted down in time, or the wait is interrupted, it disconnects the
 * client and sets timedOut. A single countDown before the timeout lets the thread end without
 * touching the client.
 */
package unnamed;

import com.google.android.gms.common.util.VisibleForTesting;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@VisibleForTesting
public final class LatchTimeoutThread extends Thread {
    public final CountDownLatch latch;
    public final WeakReference<DisconnectableClient> owner;
    public boolean timedOut;
    public final long timeoutMillis;

    public LatchTimeoutThread(DisconnectableClient client, long j) {
        // Held weakly, so the watchdog does not keep the client alive.
        this.owner = new WeakReference<>(client);
        this.timeoutMillis = j;
        this.latch = new CountDownLatch(1);
        this.timedOut = false;
        // start is the last step, so run sees every field already assigned.
        start();
    }

    @Override
    public final void run() {
        DisconnectableClient client;
        try {
            // await returns false on timeout. If the client has already been collected, nothing
            // happens and timedOut stays false.
            if (!this.latch.await(this.timeoutMillis, TimeUnit.MILLISECONDS) && (client = (DisconnectableClient) this.owner.get()) != null) {
                client.disconnect();
                this.timedOut = true;
            }
        } catch (InterruptedException e) {
            // An interrupt is treated like a timeout.
            DisconnectableClient client2 = (DisconnectableClient) this.owner.get();
            if (client2 != null) {
                client2.disconnect();
                this.timedOut = true;
            }
        }
    }
}
