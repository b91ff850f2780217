/*
 * Enables or disables one of the app's own components through the package manager. On success it
 * logs at debug level; any exception is logged as an error and not rethrown.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;

import androidx.work.Logger;

public final class ComponentEnabler {

    public static void setComponentEnabled(Context context, Class<?> cls, boolean enabled) {
        try {
            context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, cls.getName()), enabled ? 1 : 2, 1);
            Logger.get().debug(TAG, cls.getName() + (enabled ? " enabled" : " disabled"));
        } catch (Exception e) {
            Logger.get().error(TAG, cls.getName() + " could not be " + (enabled ? "enabled" : "disabled"), e);
        }
    }

    /**
     * The tag is built once through Logger.tagWithPrefix and shared by both log calls.
     */
    static final String TAG = Logger.tagWithPrefix("PackageManagerHelper");
}
