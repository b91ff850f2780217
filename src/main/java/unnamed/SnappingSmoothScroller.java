/*
 * Lets a subclass choose one snap preference, which the smooth scroller uses on both axes.
 * SNAP_TO_START aligns the target's start with the list's start, SNAP_TO_END does the same with
 * the ends, and SNAP_TO_ANY moves the least.
 */
package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/** A smooth scroller that snaps its target where getSnapPreference says (SNAP_TO_START is -1), both ways. */
public abstract class SnappingSmoothScroller extends LinearSmoothScroller {
    public SnappingSmoothScroller(Context context) {
        super(context);
    }

    public abstract int getSnapPreference();

    @Override
    protected int getVerticalSnapPreference() {
        return getSnapPreference();
    }

    @Override
    protected int getHorizontalSnapPreference() {
        return getSnapPreference();
    }
}
