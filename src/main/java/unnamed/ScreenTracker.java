/*
 * Static helpers of the older screens: a screen-view log line, mapping a sensor angle to an
 * orientation, reading the auto-rotate setting and an API-level check.
 */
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

    /** A sensor angle in degrees as the screen's orientation: 1 portrait, 0 landscape, -1 in between (or unknown). */
    public static int toScreenOrientation(int degrees) {
        // A negative angle, such as the platform's unknown orientation of -1, gives -1.
        if (degrees < 0) {
            return -1;
        }
        // Portrait is within 20 degrees of 0 or 180, so 15 and 185 give 1; landscape is within 20
        // of 90 or 270, so 100 gives 0; 45 falls between and gives -1. Any angle of 340 or more
        // gives 1.
        if (degrees <= 20 || degrees >= 340 || (degrees >= 160 && degrees <= 200)) {
            return 1;
        }
        if ((degrees >= 70 && degrees <= 110) || (degrees >= 250 && degrees <= 290)) {
            return 0;
        }
        return -1;
    }

    /** Whether the user lets the screen rotate with the device (the system's auto-rotate setting). */
    public static boolean isAutoRotateEnabled(android.content.Context context) {
        // A missing setting reads as the default 0, which counts as auto-rotate off.
        return android.provider.Settings.System.getInt(context.getContentResolver(),
                android.provider.Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
    }

    /** From Android 7 a file handed to another app (the package installer) must go as a content URI. */
    public static boolean requiresContentUri() {
        // N is API level 24.
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N;
    }
}
