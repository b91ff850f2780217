/*
 * Tags crash reports with the screen in use: each call stores the activity's simple class name
 * under the "activity" key, replacing the name stored before.
 */
package unnamed;

import android.app.Activity;

/** Per-screen setup after onCreate: the crash reporter's key names the screen that is open. */
public final class ActivitySetup {
    private ActivitySetup() {
    }

    public static void setUp(Activity activity) {
        CrashReporter.getInstance().setCustomKey("activity", activity.getClass().getSimpleName());
    }
}
