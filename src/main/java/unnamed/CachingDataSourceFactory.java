/*
 * Final subclass of ApiClient that adds no behaviour and passes all four constructor arguments
 * straight to ApiClient.
 */
package unnamed;

import android.content.Context;

public final class CachingDataSourceFactory extends ApiClient {
    public CachingDataSourceFactory(Context context, ApiDefinition api, ApiDefinition.Options options, ApiClient.Settings settings) {
        super(context, api, options, settings);
    }
}
