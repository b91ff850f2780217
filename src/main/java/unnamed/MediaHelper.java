/*
 * Static one-call wrappers that read a format's pixel aspect ratio (1.0 when the key is absent),
 * set a RenderNode's camera distance, and toggle AudioTrack offloaded playback.
 */
package unnamed;

import android.graphics.RenderNode;
import android.media.AudioTrack;
import android.media.MediaFormat;

public final class MediaHelper {
    public static float getPixelAspectRatio(MediaFormat format) {
        return format.getFloat("pixel-width-height-ratio-float", 1.0F);
    }

    public static void applyCameraDistance(RenderNode node, float distance) {
        node.setCameraDistance(distance);
    }

    public static void applyOffloadedPlayback(
            AudioTrack.Builder builder, boolean offload) {
        builder.setOffloadedPlayback(offload);
    }

}
