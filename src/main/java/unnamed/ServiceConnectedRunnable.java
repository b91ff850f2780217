/*
 * Runnable that passes a component name, together with the measurement host held by its
 * CastSessionTask owner, to MeasurementHost.handleServiceComponent, deferring that call to whoever
 * runs it.
 */
package unnamed;

import android.content.ComponentName;

public final class ServiceConnectedRunnable implements Runnable {
    public final ComponentName componentName;
    public final CastSessionTask owner;

    @Override
    public final void run() {
        MeasurementHost.handleServiceComponent(this.owner.measurementHost, this.componentName);
    }

    public ServiceConnectedRunnable(CastSessionTask owner, ComponentName componentName) {
        this.owner = owner;
        this.componentName = componentName;
    }
}
