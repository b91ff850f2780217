/*
 * Runnable whose work depends on the kind chosen at construction, with owner and value cast to the
 * types that kind expects. Kind 0 schedules one record on the owner's scheduler. Kind 1 fills an
 * AtomicReference with a looked-up setting and wakes a waiting thread. Any other kind attaches a
 * connected service to the owner's host.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class SwitchRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object value;

    public SwitchRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.owner = obj;
        this.value = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                WorkLogger logger = WorkLogger.getInstance();
                int flags = DelayedWorkTracker.NO_FLAGS;
                FilterRecord[] filterRecordArr = {(FilterRecord) this.value};
                logger.log();
                ((DelayedWorkTracker) this.owner).scheduler.schedule(filterRecordArr);
                break;
            case 1:
                // notify requires the reference's monitor, so the lookup runs inside this block.
                // The catch notifies too, so a waiter is woken even if the lookup throws.
                synchronized (((AtomicReference) this.value)) {
                    try {
                        Object obj = this.value;
                        AppContextHolder appContextHolder = (AppContextHolder) ((ConnectionCallbacks) this.owner).appContext;
                        ((AtomicReference) obj).set(appContextHolder.settings.lookup(appContextHolder.getIdentity().getAppId(), MeasurementFlags.APP_FLAG));
                        ((AtomicReference) this.value).notify();
                    } catch (Throwable th) {
                        ((AtomicReference) this.value).notify();
                        throw th;
                    }
                }
                break;
            default:
                // Runs under the task's lock. The connecting flag is cleared before the check, and
                // a host that is already connected keeps its current service.
                synchronized (((CastSessionTask) this.owner)) {
                    ((CastSessionTask) this.owner).connecting = false;
                    if (!((CastSessionTask) this.owner).host.isConnected()) {
                        ServiceLogger serviceLogger = ((AppContextHolder) ((CastSessionTask) this.owner).host.appContext).logger;
                        AppContextHolder.checkInitialized(serviceLogger);
                        serviceLogger.info.log("Connected to service");
                        MeasurementHost measurementHost = ((CastSessionTask) this.owner).host;
                        MeasurementService measurementService = (MeasurementService) this.value;
                        // The thread check comes before the service is stored; queued work is then
                        // sent and the idle timer started.
                        measurementHost.checkThread();
                        measurementHost.service = measurementService;
                        measurementHost.sendQueued();
                        measurementHost.startIdleTimer();
                    }
                }
                break;
        }
    }
}
