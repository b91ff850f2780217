/*
 * Remote call that, for a connection client, writes a namespace into two service requests, sends
 * them through sendOneWay and then completes the task with null.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

public final class ConnectionRequest implements RemoteCall {
    public final SessionCallback client;
    public final String namespace;
    public final NamespaceListener.Subscription listener;

    public ConnectionRequest(NamespaceListener.Subscription listener, String namespace, SessionCallback client) {
        this.client = client;
        this.namespace = namespace;
        this.listener = listener;
    }

    @Override // unnamed.RemoteCall
    public final void execute(Object target, Object result) throws RemoteException {
        // target and result must be a CastConnectionClient and a TaskCompletionHandler; any other
        // type fails with ClassCastException.
        BaseServiceClient serviceClient = (CastConnectionClient) target;
        TaskCompletionHandler completion = (TaskCompletionHandler) result;
        // This state check on the client's connectionState runs before either request is built.
        Guard.checkState("Not active connection", this.client.connectionState != 1);
        // Sends the namespace with transaction 12, then with transaction 11.
        ServiceProxy service = (CastDeviceService) serviceClient.getService();
        // Each send gets its own freshly obtained request parcel holding the same namespace.
        Parcel request = service.obtainRequest();
        request.writeString(this.namespace);
        service.sendOneWay(request, 12);
        ServiceProxy service2 = (CastDeviceService) serviceClient.getService();
        Parcel request2 = service2.obtainRequest();
        request2.writeString(this.namespace);
        service2.sendOneWay(request2, 11);
        // Reached only when neither send throws; a RemoteException leaves execute before the task
        // is completed.
        completion.complete(null);
    }
}
