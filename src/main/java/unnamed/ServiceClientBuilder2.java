/*
 * Builds a ServiceClient from the context, looper and settings; requestedOptions is ignored and
 * the handler and listener are cast to ResultTask.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

public final class ServiceClientBuilder2 extends ClientApi.Builder {
  @Override
  public final ClientApi.Connection buildClient(
      final Context context, final Looper looper, final ClientSettings clientSettings, final Object requestedOptions,
      final ObserverRegistry2.DeprecatedHandler handler, final ObserverRegistry2.DeprecatedListener listener) {
    return new ServiceClient(context, looper, clientSettings, (ResultTask)handler, (ResultTask)listener);
  }
}
