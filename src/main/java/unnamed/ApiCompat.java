/*
 * Thin static wrappers: one sets mandatory system gesture insets on a WindowInsets builder, the
 * other reads a media format's maximum input size.
 */
package unnamed;

import android.graphics.Insets;
import android.media.MediaFormat;
import android.view.WindowInsets;

public final class ApiCompat {
    public static void setMandatoryGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setMandatorySystemGestureInsets(insets);
    }

    public static int getMaxInputSize(MediaFormat mediaFormat) {
        // Returns -1 when the format has no max-input-size entry.
        return mediaFormat.getInteger("max-input-size", -1);
    }
}
