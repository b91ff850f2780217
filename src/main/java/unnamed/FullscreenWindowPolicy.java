/*
 * Changes window flags through the inherited window: turning on clears bit 26, adds the top bit
 * and adds 8192, while turning off removes only 8192.
 */
package unnamed;

import android.view.Window;

public class FullscreenWindowPolicy extends BaseWindowPolicy {
    @Override
    public final void setFullscreen(boolean fullscreen) {
        if (fullscreen) {
            Window window = this.window;
            window.clearFlags(1 << 26);
            window.addFlags(Integer.MIN_VALUE);
            addWindowFlags(8192);
        } else {
            clearWindowFlags(8192);
        }
    }

    public FullscreenWindowPolicy(Window window, WindowHelper windowCompat) {
        super(window, windowCompat);
    }
}
