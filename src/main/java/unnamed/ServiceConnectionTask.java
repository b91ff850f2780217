/*
 * Handles the outcome of a service connection for a client: if the client's handler is no longer
 * in the manager's map, nothing happens. A result whose field b is 0 marks the service connected
 * and requests the remote service, using the stored account accessor and scopes when sign-in is
 * required and the client's own scopes otherwise. Any other result, or a SecurityException while
 * getting the service, is reported to the handler as a connection failure.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.common.ConnectionResult;

public final class ServiceConnectionTask implements Runnable {
    public final ConnectionResult result;

    public final ClientConnectionCallbacks callbacks;

    public ServiceConnectionTask(ClientConnectionCallbacks clientConnectionCallbacks, ConnectionResult connectionResult) {
        this.callbacks = clientConnectionCallbacks;
        this.result = connectionResult;
    }

    @Override
    public final void run() {
        ClientConnectionCallbacks callbacks = this.callbacks;
        ApiClientHandler handler = (ApiClientHandler) callbacks.manager.clients.get(callbacks.apiKey);
        if (handler == null) {
            return;
        }
        ConnectionResult connectionResult = this.result;
        if (connectionResult.b == 0) {
            callbacks.serviceConnected = true;
            ClientApi.Client client = callbacks.client;
            // A client that needs sign-in gets no request here until an account accessor has been
            // stored; without one the task just returns.
            if (client.requiresSignIn()) {
                com.google.android.gms.common.internal.b accountAccessor;
                if (callbacks.serviceConnected && (accountAccessor = callbacks.accountAccessor) != null) {
                    client.getRemoteService(accountAccessor, callbacks.scopes);
                    return;
                }
                return;
            }
            try {
                client.getRemoteService(null, client.getScopes());
                return;
            } catch (SecurityException e) {
                Log.e("GoogleApiManager", "Failed to get service from broker. ", e);
                client.disconnect("Failed to get service from broker.");
                handler.onConnectionFailed(new ConnectionResult(10), null);
                return;
            }
        }
        handler.onConnectionFailed(connectionResult, null);
    }
}
