package unnamed;

import android.content.pm.ShortcutManager;
import android.os.Build;

/** Whether the launcher's app shortcuts can be published here, and whether the activity's shortcut slots are full. */
public final class ShortcutSupport {
    private ShortcutSupport() {
    }

    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1;
    }

    public static boolean isShortcutLimitReached(ShortcutManager manager) {
        return manager.getDynamicShortcuts().size() >= manager.getMaxShortcutCountPerActivity();
    }
}
