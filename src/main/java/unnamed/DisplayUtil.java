/*
 * Multiplies a dimension by the configured font scale; for example, 16 at a scale of 1.3 gives
 * 20.8.
 */
package unnamed;

import android.content.res.Resources;

/** The older player's subtitle size: a dimension scaled with the user's font size setting. */
public final class DisplayUtil {
    private DisplayUtil() {
    }

    public static float scaleDimension(Resources resources, float dimension) {
        return dimension * resources.getConfiguration().fontScale;
    }
}
