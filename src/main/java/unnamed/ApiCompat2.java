/*
 * Static wrappers that forward to newer platform media, audio, rendering and window-insets APIs,
 * each passing its arguments straight to the matching builder or object call.
 */
package unnamed;

import android.graphics.Insets;
import android.graphics.Outline;
import android.graphics.RenderNode;
import android.media.AudioAttributes;
import android.media.MediaFormat;
import android.view.WindowInsets;

public final class ApiCompat2 {
    public static int getPcmEncoding(MediaFormat mediaFormat) {
        // Yields -1 when the format has no value under this key, since the second argument is the
        // default.
        return mediaFormat.getInteger("exo-pcm-encoding", -1);
    }

    public static void setHapticChannelsMuted(AudioAttributes.Builder builder, boolean muted) {
        builder.setHapticChannelsMuted(muted);
    }

    public static void setOutline(RenderNode renderNode, Outline outline) {
        renderNode.setOutline(outline);
    }

    public static void setTappableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setTappableElementInsets(insets);
    }
}
