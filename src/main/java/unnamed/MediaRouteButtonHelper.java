/*
 * Helper that cannot be instantiated; setUp only forwards to setup, which hands the button and
 * context to CastButtonFactory.setUpMediaRouteButton.
 */
package unnamed;

import android.content.Context;

import androidx.mediarouter.app.MediaRouteButton;

import com.google.android.gms.cast.framework.CastButtonFactory;

/** Sets up an older screen's Cast button on the Cast framework's route selector. */
public final class MediaRouteButtonHelper {
    /**
     * Private constructor so the class offers static methods only.
     */
    private MediaRouteButtonHelper() {
    }

    public static void setup(MediaRouteButton button, Context context) {
        CastButtonFactory.setUpMediaRouteButton(context, button);
    }

    /** The older player's name for {@link #setup}. */
    public static void setUp(MediaRouteButton button, Context context) {
        setup(button, context);
    }
}
