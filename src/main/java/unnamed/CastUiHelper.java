/*
 * Sets up the Cast framework for a screen and keeps the cast button current. initialize makes sure
 * the shared CastContext exists and lets the screen go on without Cast when the framework throws.
 * refreshCastUi asks the activity to rebuild its options menu.
 */
package unnamed;

import android.app.Activity;

import com.google.android.gms.cast.framework.CastContext;

/** The older synopsis's Cast set-up: the Cast framework's context, and the cast button of the options menu kept current. */
public final class CastUiHelper {
    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private CastUiHelper() {
    }

    /** Starts the Cast framework for the screen; a device without Play services has none. */
    public static void initialize(Activity activity) {
        try {
            // The result is not kept; the call only makes sure the shared instance exists.
            CastContext.getSharedInstance(activity.getApplicationContext());
        } catch (RuntimeException e) {
            ErrorReporter.warn("No Cast framework on this device: " + e.getMessage());
        }
    }

    /** Redraws the options menu, so its cast button follows the Cast state. */
    public static void refreshCastUi(Activity activity) {
        activity.invalidateOptionsMenu();
    }
}
