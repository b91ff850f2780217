/*
 * Supplies the display metrics of the system Resources, which do not reflect the app's own
 * configuration.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import android.content.res.Resources;

public final class DisplayMetricsSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return Resources.getSystem().getDisplayMetrics();
    }
}
