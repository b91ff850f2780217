/*
 * Each call creates a new AppContextHolder for the service, attaches that holder's logger and
 * returns it.
 */
package unnamed;

import android.app.Service;

public final class ServiceProvider {
    public final Service service;

    public ServiceProvider(Service service) {
        this.service = service;
    }

    public final ServiceLogger getProvider() {
        ServiceLogger provider = AppContextHolder.create(this.service, null, null).logger;
        AppContextHolder.attach(provider);

        return provider;
    }
}
