package unnamed;

import android.app.Activity;

/**
 * Screen-view tracking of the older screens: each tracked screen is written to the app's log under
 * the activity's name (the analytics SDK behind it is not part of this build).
 */
public final class ScreenTracker {
    private ScreenTracker() {
    }

    public static void track(Activity activity) {
        ErrorReporter.log("screen: " + activity.getClass().getSimpleName());
    }

    /** From Android 7 a file handed to another app (the package installer) must go as a content URI. */
    public static boolean requiresContentUri() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N;
    }
}
