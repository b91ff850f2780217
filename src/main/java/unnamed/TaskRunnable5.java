/*
 * Runs one of three tasks, chosen by kind. The target and argument are untyped and must match that
 * kind. Kind 0 initializes the measurement service, then stores or updates a zzac record depending
 * on whether its c.zza() is null. The app info is looked up by the record's a field, and nothing
 * happens if none is found. Kind 1 marks the connection callbacks connected with the Boolean
 * argument. Any other kind finishes a service connection under the helper's lock.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzq;

public final class TaskRunnable5 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public TaskRunnable5(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // A target or argument of the wrong type for its kind fails with ClassCastException.
        switch (this.kind) {
            case 0:
                MeasurementService measurementService = ((ServiceHost) this.target).service;
                measurementService.ensureInitialized();
                zzac zzacVar = (zzac) this.argument;
                if (zzacVar.c.zza() == null) {
                    measurementService.getClass();
                    String str = zzacVar.a;
                    // Throws if the record's a field is null, before any lookup.
                    Intrinsics.checkNotNull(str);
                    zzq appInfo = measurementService.getAppInfo(str);
                    if (appInfo != null) {
                        measurementService.storeEvent(zzacVar, appInfo);
                        return;
                    }
                    return;
                }
                measurementService.getClass();
                String str2 = zzacVar.a;
                Intrinsics.checkNotNull(str2);
                zzq appInfo2 = measurementService.getAppInfo(str2);
                if (appInfo2 != null) {
                    measurementService.updateEvent(zzacVar, appInfo2);
                    return;
                }
                return;
            case 1:
                ((ConnectionCallbacks) this.target).setConnected((Boolean) this.argument, true);
                return;
            default:
                ServiceConnectionHelper connectionHelper = (ServiceConnectionHelper) this.target;
                // The lock covers clearing the connecting flag and the connected check, so two
                // completions cannot both run the setup. A completion that arrives once the
                // manager is already connected only clears the flag.
                synchronized (connectionHelper) {
                    ServiceConnectionHelper connectionHelper2 = (ServiceConnectionHelper) this.target;
                    connectionHelper2.connecting = false;
                    if (!connectionHelper2.manager.isConnected()) {
                        EventLogger logger = ((AppMeasurementHost) ((ServiceConnectionHelper) this.target).manager.host).logger;
                        // The logger must be initialized before it is used.
                        AppMeasurementHost.requireInitialized(logger);
                        logger.info.log("Connected to remote service");
                        ConnectionManager connectionManager = ((ServiceConnectionHelper) this.target).manager;
                        ConnectionResult2 checkResult = (ConnectionResult2) this.argument;
                        // The result is stored after the reset and before listeners are notified
                        // and tasks start.
                        connectionManager.resetState();
                        connectionManager.connectionResult = checkResult;
                        connectionManager.notifyConnected();
                        connectionManager.startTasks();
                    }
                }
                return;
        }
    }
}
