/*
 * Extends ApiClientBase by keeping a FeatureClientDelegate next to the context, feature array and
 * client version that go to the base class.
 */
package unnamed;

import com.google.android.gms.common.Feature;

public final class FeatureApiClient extends ApiClientBase {
    public final FeatureClientDelegate delegate;

    public FeatureApiClient(FeatureClientDelegate delegate, ApiContext apiContext, Feature[] availableFeatures, int clientVersion) {
        super(apiContext, availableFeatures, clientVersion);
        this.delegate = delegate;
    }
}
