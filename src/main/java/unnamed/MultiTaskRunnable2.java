/*
 * Runs one of four deferred jobs chosen by taskId, casting target and argument to what that job
 * needs. Job 0 stores a new string in a state holder and signals a change, job 1 asks a
 * measurement service to reset data, job 2 passes a task result to a success listener under a
 * lock, and the default updates an application status and notifies a listener. The four-argument
 * constructor swaps the roles of its second and third arguments.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.cast.internal.zza;
import com.google.android.gms.measurement.internal.zzq;

public final class MultiTaskRunnable2 implements Runnable {
    public final Object target;

    public final int taskId;

    public final Object argument;

    public MultiTaskRunnable2(int taskId, Object target, Object argument) {
        this.taskId = taskId;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // z starts true and serves as a change flag: case 0 copies it when the value changed, and
        // the default clears it when the status is unchanged.
        boolean z = true;
        switch (this.taskId) {
            case 0: {
                HostedComponent component = (IdComponent) this.target;
                StateHolder stateHolder = ((AppContextHolder) component.host).getStateHolder();
                String str = stateHolder.value;
                String str2 = (String) this.argument;
                boolean changed;
                // A change counts only when an earlier value exists and differs. For example, null
                // to "a" is not reported, "a" to "b" is reported, and "a" to "a" is not. The new
                // value is stored in every case.
                if (str != null && !str.equals(str2)) {
                    changed = z;
                } else {
                    changed = false;
                }
                stateHolder.value = str2;
                if (changed) {
                    ((AppContextHolder) component.host).getStateHolder().onValueChanged();
                }
                return;
            }
            case 1: {
                zzq request = (zzq) this.target;
                MeasurementHost client = (MeasurementHost) this.argument;

                MeasurementService measurementService = client.service;
                AppContextHolder measurementHost = (AppContextHolder) client.host;

                // Without a connected service the failure is only logged and onResetComplete is
                // not called.
                if (measurementService == null) {
                    LogSink logger = measurementHost.logger;
                    AppContextHolder.checkInitialized(logger);
                    logger.error.log("Failed to reset data on the service: not connected to service");
                } else {
                    try {
                        measurementService.resetData(request);
                    } catch (RemoteException e) {
                        LogSink logger = measurementHost.logger;
                        AppContextHolder.checkInitialized(logger);
                        logger.error.logWithArg("Failed to reset data on the service: remote exception", e);
                    }
                    // Reached after a successful reset and also after a logged RemoteException.
                    client.onResetComplete();
                }
                return;
            }
            case 2: {
                SuccessCallbackHolder holder = (SuccessCallbackHolder) this.argument;
                // The listener is read and called under the holder's lock, so delivery is
                // serialized with other code that holds the same lock.
                synchronized (holder.lock) {
                    SuccessListener listener = holder.listener;
                    if (listener != null) {
                        listener.onSuccess(((ResultTask) this.target).getResult());
                    }
                }
                return;
            }
            default: {
                CastLogger logger = MessageHub.LOGGER;
                String status = ((zza) this.argument).a;
                MessageHub manager = (MessageHub) this.target;
                // Example: a status equal to the stored one still notifies while the first update
                // is pending. After that, a repeat of the same status does not notify.
                if (!PatternHolder.areEqual(status, manager.applicationStatus)) {
                    manager.applicationStatus = status;
                } else {
                    z = false;
                }
                Object[] objArr = {Boolean.valueOf(z), Boolean.valueOf(manager.firstApplicationStatusUpdate)};
                MessageHub.LOGGER.debug("hasChanged=%b, mFirstApplicationStatusUpdate=%b", objArr);
                MediaStatusListener listener = manager.statusListener;
                if (listener != null && (z || manager.firstApplicationStatusUpdate)) {
                    listener.onStatusUpdated();
                }
                // Cleared after every update, so only the first update is forced through.
                manager.firstApplicationStatusUpdate = false;
                return;
            }
        }
    }

    /**
     * The boolean is not read; it only separates this constructor's signature from the other one.
     */
    public MultiTaskRunnable2(int i, Object obj, Object obj2, boolean bool) {
        this.taskId = i;
        this.argument = obj;
        this.target = obj2;
    }
}
