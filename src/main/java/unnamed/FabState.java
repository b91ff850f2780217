/*
 * Mutable holder pairing a floating action button with an attached flag and a tap counter,
 * starting at false and zero.
 */
package unnamed;

import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabState {
    public final View view;
    public boolean attached;
    public int tapCount;

    public FabState(final FloatingActionButton view) {
        this.view = view;
        this.attached = false;
        this.tapCount = 0;
    }
}
