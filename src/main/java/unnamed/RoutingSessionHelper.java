/*
 * Adds the given route id to a routing-session builder's selectable routes.
 */
package unnamed;

import android.media.RoutingSessionInfo;

public final class RoutingSessionHelper {
    public static void addRoute(RoutingSessionInfo.Builder builder, String routeId) {
        builder.addSelectableRoute(routeId);
    }
}
