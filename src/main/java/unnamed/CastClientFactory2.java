/*
 * Builds each client as a CastApiClient on the given looper, forwarding the settings and both
 * listener callbacks; the extra Object argument is not used and the fixed value 83 is passed
 * through.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

public final class CastClientFactory2 extends ClientApi.ClientBuilder {
    @Override // unnamed.ClientApi.ClientBuilder
    public final ClientApi.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object obj, ObserverRegistry2.DeprecatedListener deprecatedListener, ObserverRegistry2.DeprecatedHandler deprecatedHandler) {
        return new CastApiClient(context, looper, 83, clientSettings, deprecatedListener, deprecatedHandler);
    }
}
