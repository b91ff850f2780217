/*
 * Removes every selectable route from a RoutingSessionInfo builder.
 */
package unnamed;

import android.media.RoutingSessionInfo;

public final class RoutingSessionBuilderCompat {
    public static void clearRoutes(RoutingSessionInfo.Builder builder) {
        builder.clearSelectableRoutes();
    }
}
