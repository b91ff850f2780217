/*
 * Exposes a boolean flag named measurement.collection.synthetic_data_mitigation with default
 * false, built once at class load. isValid reports the flag's current value.
 */
package unnamed;

import android.net.Uri;

public final class SyntheticDataFlags implements Validatable {
    public static final BooleanFlag syntheticDataFlag;

    static {
        Uri uri = FlagUris.uri();
        syntheticDataFlag = new FlagFactory(uri, false, true).booleanFlag("measurement.collection.synthetic_data_mitigation", false);
    }

    @Override
    public final boolean isValid() {
        return ((Boolean) syntheticDataFlag.get()).booleanValue();
    }
}
