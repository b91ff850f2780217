/*
 * Static pass-throughs to platform media APIs: looking up a routing session by id on the given
 * router, turning off Matroska cues-based seeking on a MediaParser, and setting extras on a route
 * builder.
 */
package unnamed;

import android.media.MediaParser;
import android.media.MediaRoute2Info;
import android.media.RoutingSessionInfo;
import android.os.Bundle;

public final class MediaRouteHelper2 {

    public static RoutingSessionInfo getRoutingSession(androidx.mediarouter.media.e router, String routingSessionId) {
        return router.getSessionInfo(routingSessionId);
    }

    public static void disableCuesSeeking(MediaParser mediaParser) {
        mediaParser.setParameter(MediaParser.PARAMETER_MATROSKA_DISABLE_CUES_SEEKING, true);
    }

    public static void applyExtras(MediaRoute2Info.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }
}
