/*
 * Lazily created, process-wide holder for a root telemetry configuration. The all-zero, all-false
 * default is built once at class load.
 */
package unnamed;

import com.google.android.gms.common.internal.RootTelemetryConfiguration;

public final class TelemetryConfigHolder {
    public static final RootTelemetryConfiguration defaultConfig;
    public static TelemetryConfigHolder instance;
    public RootTelemetryConfiguration config;

    static {
        defaultConfig = new RootTelemetryConfiguration(0, false, false, 0, 0);
    }

    /**
     * Synchronized so concurrent first calls create only one instance.
     */
    public static synchronized TelemetryConfigHolder getInstance() {
        if (instance == null) {
            instance = new TelemetryConfigHolder();
        }
        return instance;
    }
}
