/*
 * Window policy toggling one system UI flag bit: enabling clears one window flag, adds another and
 * sets bit 0x10, while disabling only unsets that bit and leaves the window flags as they are.
 */
package unnamed;

import android.view.Window;

public final class StatusBarTransparencyController extends FullscreenWindowPolicy {

    public StatusBarTransparencyController(Window window, WindowCallback callback) {
        super(window, callback);
    }

    @Override
    public final void applyTransparentStatusBar(boolean isTransparent) {
        if (isTransparent) {
            window.clearFlags(134217728);
            window.addFlags(Integer.MIN_VALUE);
            setSystemUiFlag(0x10);
        } else {
            unsetSystemUiFlag(0x10);
        }
    }
}
