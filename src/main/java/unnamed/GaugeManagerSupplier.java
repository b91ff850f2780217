/*
 * Supplies the GaugeManager singleton instance each time get is called.
 */
package unnamed;

import com.google.firebase.perf.session.gauges.GaugeManager;

public final class GaugeManagerSupplier implements ValueProvider {
    @Override
    public final Object get() {
        return GaugeManager.getInstance();
    }
}
