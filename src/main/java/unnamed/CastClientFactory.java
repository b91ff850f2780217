/*
 * Builds a Cast API client. The options object is cast to CastSessionOptions and must be non-null.
 * Its device, callback relay and extras then go into a new MessageHub, together with the two
 * handlers recast as ResultTask.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.cast.CastDevice;

public final class CastClientFactory extends ApiDefinition.ClientBuilder {
    @Override
    public final ApiDefinition.ApiClient buildClient(final Context context, final Looper looper, final ClientConfig clientConfig, final Object o, final ObserverRegistry2.DeprecatedHandler deprecatedHandler, final ObserverRegistry2.DeprecatedListener deprecatedListener) {
        final NamespaceListener.CastSessionOptions options = (NamespaceListener.CastSessionOptions)o;
        ThreadAssertions.checkNotNull("Setting the API options is required.", options);
        final Object lock = MessageHub.LOCK;
        // Both handler arguments must really be ResultTask instances, or these casts throw
        // ClassCastException.
        final ResultTask connectionCallbacks = (ResultTask)deprecatedHandler;
        final ResultTask failureListener = (ResultTask)deprecatedListener;
        final CastDevice castDevice = options.castDevice;
        final CastCallbackRelay callbackRelay = options.callbackRelay;
        final Bundle extras = options.extras;
        // The 0 is a fixed argument that sits between the device and the callback relay.
        return new MessageHub(context, looper, clientConfig, castDevice, 0, callbackRelay, extras, connectionCallbacks, failureListener);
    }
}
