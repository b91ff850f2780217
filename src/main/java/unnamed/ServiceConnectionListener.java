/*
 * Bridges ServiceConnection callbacks to a ServiceManager. Each callback logs the component name
 * through the manager's logger, then posts a task to the manager's handler. The real connect or
 * disconnect work therefore runs later on that handler's thread, not inside the callback.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class ServiceConnectionListener implements ServiceConnection {

    public final ServiceManager manager;

    public ServiceConnectionListener(ServiceManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        ServiceManager manager = this.manager;
        Logger logger = manager.logger;
        Object[] args = new Object[]{name};
        String message = "ServiceConnectionImpl.onServiceConnected(%s)";
        logger.log(message, args);
        // The task receives the binder, so the connected service is handled when the task runs.
        ConnectedTask task = new ConnectedTask(this, service);
        manager.getHandler().post(task);

    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        ServiceManager manager = this.manager;
        Logger logger = manager.logger;
        Object[] args = new Object[]{name};
        String message = "ServiceConnectionImpl.onServiceDisconnected(%s)";
        logger.log(message, args);
        DisconnectedTask task = new DisconnectedTask(this);
        manager.getHandler().post(task);
    }
}
