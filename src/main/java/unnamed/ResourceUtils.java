/*
 * Static holder of one drawable lookup; ContextCompat resolves the id against the context's theme
 * on every API level.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/** The older player's resource lookups (the themed drawable of the context). */
public final class ResourceUtils {
    private ResourceUtils() {
    }

    public static Drawable getDrawable(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }
}
