/*
 * Keeps two preference keys: a running count of successful playbacks, and a flag that is set the
 * first time feedback is shown.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import dk.torletro.tvuniverse.TVUniverseApplication;
import yiuo.mobile.tv.R;

/**
 * The older player's feedback request: successful playbacks are counted in the app's preferences,
 * and the request is shown once (after that it is no longer enabled).
 */
public final class FeedbackHelper {
    static final String COUNT_KEY = "feedback_successful_playbacks";
    static final String SHOWN_KEY = "feedback_shown";

    private FeedbackHelper() {
    }

    public static boolean isEnabled(Context context) {
        return !TVUniverseApplication.getPreferences().getBoolean(SHOWN_KEY, false);
    }

    /** Counts one more successful playback; returns the count. */
    public static int incrementSuccessfulPlaybacks(Context context) {
        final SharedPreferences preferences = TVUniverseApplication.getPreferences();
        // Reads the count, adds one and writes it back; the first call stores and returns 1.
        final int count = preferences.getInt(COUNT_KEY, 0) + 1;
        preferences.edit().putInt(COUNT_KEY, count).apply();
        return count;
    }

    public static void showFeedback(Context context) {
        // A null context skips both the flag and the toast.
        if (context == null || !isEnabled(context)) {
            return;
        }
        // The flag is stored before the toast, so any later call returns early and the request
        // appears at most once.
        TVUniverseApplication.getPreferences().edit().putBoolean(SHOWN_KEY, true).apply();
        Toast.makeText(context, R.string.player_feedback_request, Toast.LENGTH_LONG).show();
    }
}
