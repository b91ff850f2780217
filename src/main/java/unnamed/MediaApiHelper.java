/*
 * Static pass-throughs to three platform calls: a media format's frame rate, a render node's
 * clip-to-outline flag, and stable insets on a window-insets builder.
 */
package unnamed;

import android.graphics.Insets;
import android.graphics.RenderNode;
import android.media.MediaFormat;
import android.view.WindowInsets;

public final class MediaApiHelper {
  public static float getFrameRate(MediaFormat mediaFormat) {
    // If the format has no frame-rate key, -1.0 is returned.
    return mediaFormat.getFloat("frame-rate", -1.0f);
  }

  public static void setClipToOutline(RenderNode renderNode, boolean clipToOutline) {
    renderNode.setClipToOutline(clipToOutline);
  }

  public static void setStableInsets(WindowInsets.Builder builder, Insets insets) {
    builder.setStableInsets(insets);
  }
}
