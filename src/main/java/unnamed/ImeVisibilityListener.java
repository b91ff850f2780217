/*
 * On each change to the controllable insets, sets the shared AtomicBoolean to whether bit 0x8 of
 * the types mask is present, so other threads can read the latest result without locking.
 */
package unnamed;

import android.view.WindowInsetsController;

import java.util.concurrent.atomic.AtomicBoolean;

/** Records whether the IME insets are currently controllable. */
public final class ImeVisibilityListener implements WindowInsetsController.OnControllableInsetsChangedListener {

    public final AtomicBoolean visible;

    public ImeVisibilityListener(AtomicBoolean visible) {
        this.visible = visible;
    }

    @Override
    public final void onControllableInsetsChanged(final WindowInsetsController windowInsetsController, final int n) {
        this.visible.set((n & 0x8) != 0x0);
    }
}
