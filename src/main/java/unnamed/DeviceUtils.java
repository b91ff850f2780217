/*
 * Reads the form factor from a boolean resource, so the answer follows the resource qualifiers
 * chosen for the current configuration.
 */
package unnamed;

import android.content.Context;

import yiuo.mobile.tv.R;

/**
 * Device form factor: a phone is a device whose resources say "mobile" (tablets override it).
 */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    public static boolean isPhone(Context context) {
        return context.getResources().getBoolean(R.bool.mobile);
    }
}
