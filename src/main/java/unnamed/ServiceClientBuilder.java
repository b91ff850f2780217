/*
 * Builds the ServiceApi client: it always returns a new ServiceClient for the given context and
 * looper, with the fixed value 161, the settings and both listeners; options must be NoOptions or
 * the cast throws.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

public final class ServiceClientBuilder extends ServiceApi.ClientFactory {
    @Override
    public final ServiceApi.ApiClient buildClient(Context context, Looper looper, ClientConfig settings, Object options, ConnectionListeners.Connected connectedListener, ConnectionListeners.Failed failedListener) {
        ServiceApi.Options.NoOptions noOptions = (ServiceApi.Options.NoOptions) options;
        ServiceClient client = new ServiceClient(context, looper, 161, settings, connectedListener, failedListener);
        return client;
    }
}
