package unnamed;

import android.content.res.Resources;

public final class DisplayMetricsSupplier implements ComposeNodeFactory {
    @Override
    public final Object invoke() {
        // These are system-level resources, so the app's own configuration does not apply to the
        // metrics.
        return Resources.getSystem().getDisplayMetrics();
    }
}
