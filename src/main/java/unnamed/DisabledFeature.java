/*
 * A FeatureBase variant that reports retry as unsupported and inherits everything else.
 */
package unnamed;

public final class DisabledFeature extends FeatureBase {
    public DisabledFeature(AppContextHolder model) {
        super(model);
    }

    @Override
    public final boolean supportsRetry() {
        return false;
    }
}
