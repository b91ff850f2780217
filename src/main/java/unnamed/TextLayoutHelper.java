/*
 * Tells the given StaticLayout.Builder, in place, not to use bounds for width.
 */
package unnamed;

import android.text.StaticLayout;

public final class TextLayoutHelper {

    public static void disableBoundsForWidth(StaticLayout.Builder staticLayoutBuilder) {
        staticLayoutBuilder.setUseBoundsForWidth(false);
    }
}
