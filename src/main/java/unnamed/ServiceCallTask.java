/*
 * Remote call task with two modes fixed by its constructor: mode 0 sends a conditional user
 * property bundle, mode 1 reports an activity start. Both constructors pass true to the base task.
 * execute reads the service from the client only at call time and checks it with
 * ThreadAssertions.checkNotNull before use.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;

public final class ServiceCallTask extends RemoteCallTask {
    public final int mode;

    public final Object source;

    public final Object payload;

    public ServiceCallTask(MeasurementClient client, Bundle bundle) {
        super(client, true);
        mode = 0;
        source = client;
        payload = bundle;
    }

    public ServiceCallTask(ActivityCallbacks callbacks, Activity activity) {
        super(callbacks.client, true);
        mode = 1;
        source = callbacks;
        payload = activity;
    }

    @Override
    public final void execute() throws RemoteException {
        switch (mode) {
            case 0: {
                MeasurementService service = ((MeasurementClient) this.source).service;
                ThreadAssertions.checkNotNull(service);
                // This mode passes the base task's timestamp, whereas the activity mode passes
                // elapsedTimestamp.
                service.setConditionalUserProperty((Bundle) payload, this.timestamp);
                return;
            }
            default: {
                MeasurementService service = ((ActivityCallbacks) this.source).client.service;
                ThreadAssertions.checkNotNull(service);
                Activity activity = (Activity) payload;
                // The activity is wrapped in a ValueWrapper before it is handed to the service.
                service.onActivityStarted(new ValueWrapper<>(activity), this.elapsedTimestamp);
            }
        }
    }
}
