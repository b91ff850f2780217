package unnamed;

import android.content.ComponentName;
import android.content.Context;

public final class ComponentEnabler {

    /**
     * Values 1 and 2 are PackageManager's enabled and disabled states; the final 1 is
     * DONT_KILL_APP. Any failure is logged instead of thrown.
     */
    public static void setComponentEnabled(Context context, Class<?> cls, boolean enabled) {
        try {
            context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, cls.getName()), enabled ? 1 : 2, 1);
            LogHelper.get().debug();
        } catch (Exception e) {
            LogHelper.get().error(e);
        }
    }

    static {
        LogHelper.tag("PackageManagerHelper");
    }
}
