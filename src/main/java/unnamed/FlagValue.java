/*
 * Comparable flag that exposes a config, an enabled state and an integer code.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzne;

public interface FlagValue extends Comparable {
    zzne getConfig();

    boolean isEnabled();

    int getCode();
}
