/*
 * Builds the cast API client: the options object is cast to the cast options type, then a
 * CastClientImpl is created from the given context, looper, client config and both listeners,
 * logged and returned.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

public final class CastClientBuilder extends ApiSpec.ClientBuilder {
    @Override
    public final ApiSpec.Client buildClient(Context context, Looper looper, ClientConfig clientConfig, Object options, ApiClient.ConnectedListener connectedListener, ApiClient.FailedListener failedListener) {
        CastSdk.CastOptions2 castOptions2 = (CastSdk.CastOptions2) options;
        Bundle bundle = new Bundle();
        castOptions2.getClass();
        bundle.putInt("configuration", 0);
        CastClientImpl castClientImpl = new CastClientImpl(context, looper, 83, clientConfig, connectedListener, failedListener);
        CastClientImpl.LOG.debug("instance created", new Object[0]);
        return castClientImpl;
    }
}
