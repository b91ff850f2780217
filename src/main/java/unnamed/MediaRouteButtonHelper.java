package unnamed;

import android.content.Context;
import android.util.Log;

import androidx.mediarouter.app.MediaRouteButton;

import com.google.android.gms.cast.framework.CastButtonFactory;

/** Points the older player's cast button at the app's Cast routes (the Cast framework's button factory). */
public final class MediaRouteButtonHelper {
    private MediaRouteButtonHelper() {
    }

    public static void setUp(MediaRouteButton button, Context context) {
        try {
            CastButtonFactory.setUpMediaRouteButton(context, button);
        } catch (RuntimeException e) {
            // Without Cast on the device the button stays without routes.
            Log.w("MediaRouteButtonHelper", "Cast is not available: " + e.getMessage());
        }
    }
}
