/*
 * Reports whether the device runs API level 26 (Oreo) or newer.
 */
package unnamed;

import android.os.Build;

public final class AndroidVersions {
    public static boolean isOreoOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
