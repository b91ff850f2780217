/*
 * Its body b, reached through the m97 base, first calls manager.k(). It then returns without
 * logging or disconnecting unless manager.q() is true; otherwise it logs the inactivity message
 * and calls manager.A().
 */
package unnamed;

public final class InactivityDisconnectTask extends m97 {
    public final ConnectionManager manager;

    public InactivityDisconnectTask(final ConnectionManager manager, final AppMeasurementHost appMeasurementHost) {
        super(appMeasurementHost);
        this.manager = manager;
    }

    @Override
    public final void b() {
        this.manager.k();
        if (!this.manager.q()) {
            return;
        }
        AppMeasurementHost.k(((AppMeasurementHost) this.manager.host).i);
        ((AppMeasurementHost) this.manager.host).i.o.a("Inactivity, disconnecting from the service");
        this.manager.A();
    }
}
