/*
 * Registers a group of global-params flags with one FlagFactory when the class loads, and keeps a
 * handle to only one of them. isEnabled() reads that flag's current value.
 */
package unnamed;

import android.net.Uri;

public final class MeasurementFlags2 implements FlagSource {
    public static final BooleanFlag globalParamsFlag;

    static {
        Uri uriA = FlagUris.getUri();
        FlagFactory flagFactory = new FlagFactory(uriA, true, true);
        flagFactory.booleanFlag("measurement.client.global_params", true);
        flagFactory.booleanFlag("measurement.service.global_params_in_payload", true);
        // The other flags are registered here, but their handles are dropped.
        globalParamsFlag = flagFactory.booleanFlag("measurement.service.clear_global_params_on_uninstall", true);
        flagFactory.booleanFlag("measurement.service.global_params", true);
        flagFactory.longFlag(0L, "measurement.id.service.global_params");
    }

    @Override // unnamed.FlagSource
    public final boolean isEnabled() {
        return ((Boolean) globalParamsFlag.get()).booleanValue();
    }
}
