/*
 * Static helpers for android.media.metrics. One creates a new NetworkEvent builder, and the other
 * sets a codec name on a track change builder.
 */
package unnamed;

import android.media.metrics.NetworkEvent;
import android.media.metrics.TrackChangeEvent;

public final class NetworkTrackEvents {
    public NetworkTrackEvents() {
    }

    public static NetworkEvent.Builder createNetworkEventBuilder() {
        return new NetworkEvent.Builder();
    }

    public static void setTrackCodecName(TrackChangeEvent.Builder builder, String codecName) {
        builder.setCodecName(codecName);
    }
}
