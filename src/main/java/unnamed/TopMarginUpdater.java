package unnamed;

import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Sets the top margin from the toolbar height at run time, when the layout has measured it.
 */
public final class TopMarginUpdater implements Runnable {
    public final ConstraintLayout.LayoutParams layoutParams;
    public final ToolbarContainer owner;

    public TopMarginUpdater(ConstraintLayout.LayoutParams layoutParams, ToolbarContainer owner) {
        this.layoutParams = layoutParams;
        this.owner = owner;
    }

    @Override
    public final void run() {
        ViewGroup.MarginLayoutParams params = this.layoutParams;NullChecks.checkNotNull("$this_onLayoutParams", params);
        ToolbarContainer container = this.owner;NullChecks.checkNotNull("this$0", container);
        // Uses the height without the shadow, so content may sit under the toolbar shadow.
        params.topMargin = container.toolbar.getHeightWithoutShadow();
    }
}
