/*
 * Static wrappers that cast an object to a MediaRouter2 controller callback, change the status bar
 * appearance through its insets controller, and forward a routing session update.
 */
package unnamed;

import android.media.MediaRouter2.ControllerCallback;
import android.media.RoutingSessionInfo;
import android.view.WindowInsetsController;

public final class MediaRouterHelper {
    /**
     * The cast throws ClassCastException for any other type and passes null through unchanged.
     */
    public static ControllerCallback asControllerCallback(Object callback) {
        return (ControllerCallback) callback;
    }

    /**
     * Clears APPEARANCE_LIGHT_STATUS_BARS (mask 8) via WindowInsetsController.setSystemBarsAppearance.
     */
    public static void setLightStatusBar(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(0, 8);
    }

    /**
     * Reports the updated routing session to the provider service.
     */
    public static void notifyRouteSessionUpdated(androidx.mediarouter.media.e mediaRouter,
            RoutingSessionInfo sessionInfo) {
        mediaRouter.notifySessionUpdated(sessionInfo);
    }
}
