/*
 * Turns Android service binding callbacks for a BaseServiceClient into messages on the client's
 * handler. On connect it stores a service interface under the client's serviceLock and posts
 * message 7 with a ServiceCallback. On a null binder it posts 4 or 5, depending on the client's
 * state. On disconnect it clears the service and posts 6. Whatever runs on the handler's looper
 * then does the rest of the work.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;

public final class GmsServiceConnection implements ServiceConnection {
    public final BaseServiceClient client;
    /**
     * Sent as arg1 in the connect and disconnect messages.
     */
    public final int clientId;

    public GmsServiceConnection(BaseServiceClient serviceBroker, int i) {
        this.client = serviceBroker;
        this.clientId = i;
    }

    @Override // android.content.ServiceConnection
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        if (iBinder == null) {
            int i;
            BaseServiceClient serviceBroker = this.client;
            // The state is read under stateLock, and the lock is released before the branch and
            // the post.
            synchronized (serviceBroker.stateLock) {
                i = serviceBroker.connectionState;
            }
            // State 3 sets reconnectRequested and posts code 5; any other state posts code 4. Both
            // messages carry the current clientCounter value and 16.
            if (i == 3) {
                this.client.reconnectRequested = true;
                i = 5;
            } else {
                i = 4;
            }
            Handler handler = this.client.handler;
            handler.sendMessage(handler.obtainMessage(i, this.client.clientCounter.get(), 16));
            return;
        }
        synchronized (this.client.serviceLock) {
            // A binder from the same process returns its local object, which is used directly when
            // it implements GmsServiceInterface; otherwise the binder is wrapped in a
            // GmsServiceAdapter.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.IGmsServiceBroker");
            BaseServiceClient gmsClient = this.client;
            if (queryLocalInterface != null && queryLocalInterface instanceof GmsServiceInterface) {
                gmsClient.service = (GmsServiceInterface) queryLocalInterface;
            } else {
                gmsClient.service = new GmsServiceAdapter(iBinder);
            }
        }
        BaseServiceClient gmsClient2 = this.client;
        int i2 = this.clientId;
        gmsClient2.getClass();
        ServiceCallback serviceCallback = new ServiceCallback(gmsClient2, 0);
        Handler handler2 = gmsClient2.handler;
        handler2.sendMessage(handler2.obtainMessage(7, i2, -1, serviceCallback));
    }

    @Override // android.content.ServiceConnection
    public final void onServiceDisconnected(ComponentName componentName) {
        // Clearing service under serviceLock keeps it in step with the writes in
        // onServiceConnected.
        synchronized (this.client.serviceLock) {
            this.client.service = null;
        }
        int i = this.clientId;
        Handler handler = this.client.handler;
        handler.sendMessage(handler.obtainMessage(6, i, 1));
    }
}
