/*
 * Static wrappers that add a deselectable route to a routing-session builder and make a window's
 * system bars appear transiently when swiped.
 */
package unnamed;

import android.media.RoutingSessionInfo;
import android.view.WindowInsetsController;

public final class WindowCompatHelper {
    public static void addDeselectableRoute(RoutingSessionInfo.Builder builderation, String routeId) {
        builderation.addDeselectableRoute(routeId);
    }

    public static void setTransientBarsBySwipe(WindowInsetsController targetError) {
        targetError.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }
}
