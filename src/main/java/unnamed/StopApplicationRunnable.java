/*
 * Defers a stop-application call: when run, it passes the stored reason code to the manager's
 * callback.
 */
package unnamed;

public final class StopApplicationRunnable implements Runnable {
    public final ManagerHost manager;
    public final int reason;

    public StopApplicationRunnable(ManagerHost jobService, int i) {
        this.manager = jobService;
        this.reason = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.manager.callback.onStopApplication(this.reason);
    }
}
