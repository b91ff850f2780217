/*
 * Starts a shortcut builder for the context with the fixed id show_my_page, leaving callers to set
 * the remaining fields.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ShortcutInfo;

public final class ShortcutHelper {
    public static ShortcutInfo.Builder newShowMyPageShortcutBuilder(Context context) {
        return new ShortcutInfo.Builder(context, "show_my_page");
    }
}
