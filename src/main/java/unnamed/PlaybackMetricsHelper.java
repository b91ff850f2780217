/*
 * Sets the stream source on a PlaybackMetrics.Builder, keeping that platform call in its own
 * static method.
 */
package unnamed;

import android.media.metrics.PlaybackMetrics;

public final class PlaybackMetricsHelper {
    public static void applyStreamSource(PlaybackMetrics.Builder builder, int value) {
        builder.setStreamSource(value);
    }
}
