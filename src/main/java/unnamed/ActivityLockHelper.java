/*
 * lock fixes the activity in its current orientation and unlock hands the choice back to the
 * system. Calls do not nest: one unlock ends every earlier lock.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.ActivityInfo;

/** Holds an activity in its current orientation (while a dialog of the player is up), and lets it go again. */
public final class ActivityLockHelper {
    private ActivityLockHelper() {
    }

    public static void lock(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
    }

    public static void unlock(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }
}
