/*
 * Runnable that sets a ConstraintLayout child's top margin to the owner's toolbar height without
 * its shadow. The height is read when run executes, not when the task is built.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class TopMarginUpdater implements Runnable {
    public final ConstraintLayout.LayoutParams layoutParams;
    public final ToolbarContainer owner;

    public TopMarginUpdater(ConstraintLayout.LayoutParams layoutParams, ToolbarContainer owner) {
        this.layoutParams = layoutParams;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // checkNotNullParameter throws before any change if either captured value is null.
        ViewGroup.MarginLayoutParams params = this.layoutParams;Intrinsics.checkNotNullParameter(params, "$this_onLayoutParams");
        ToolbarContainer container = this.owner;Intrinsics.checkNotNullParameter(container, "this$0");
        // Example: a toolbar reporting 56 without shadow gives topMargin 56; the layout params
        // object is changed in place.
        params.topMargin = container.toolbar.getHeightWithoutShadow();
    }
}
