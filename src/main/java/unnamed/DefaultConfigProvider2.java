/*
 * Ignores its inputs and builds a fixed provider configuration whose first value is one hour past
 * the moment it is created.
 */
package unnamed;

import org.json.JSONObject;

public final class DefaultConfigProvider2 implements ConfigTransform {
    public static ProviderConfig createConfig(TimeSource settings) {
        ProviderConfig.SessionLimits buildVersion = new ProviderConfig.SessionLimits(8);
        ProviderConfig.FeatureFlags bundleInformation = new ProviderConfig.FeatureFlags(true, false);
        // 3600000 ms is one hour, so a config built at time T carries T plus 3,600,000.
        long loadHistoryRetrieval = System.currentTimeMillis() + 3600000;
        return new ProviderConfig(loadHistoryRetrieval, buildVersion, bundleInformation, 10.0d, 1.2d, 60);
    }

    @Override // unnamed.ConfigTransform
    public final ProviderConfig transform(TimeSource settings, JSONObject json) {
        return createConfig(settings);
    }
}
