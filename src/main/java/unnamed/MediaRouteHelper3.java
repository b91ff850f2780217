/*
 * Static wrappers around platform media APIs. They create a route discovery preference builder,
 * create a routing session info builder that starts from an existing session, and turn on in-band
 * crypto info for a MediaParser. Each passes its arguments straight to the platform call.
 */
package unnamed;

import android.media.MediaParser;
import android.media.RouteDiscoveryPreference;
import android.media.RoutingSessionInfo;

import java.util.ArrayList;

public final class MediaRouteHelper3 {
    public static RouteDiscoveryPreference.Builder createDiscoveryPreferenceBuilder(ArrayList preferredFeatures, boolean activeScan) {
        return new RouteDiscoveryPreference.Builder(preferredFeatures, activeScan);
    }

    public static RoutingSessionInfo.Builder createSessionInfoBuilder(RoutingSessionInfo sessionInfo) {
        return new RoutingSessionInfo.Builder(sessionInfo);
    }

    public static void enableInBandCryptoInfo(MediaParser mediaParser) {
        mediaParser.setParameter(MediaParser.PARAMETER_IN_BAND_CRYPTO_INFO, true);
    }
}
