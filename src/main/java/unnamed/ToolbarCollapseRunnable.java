/*
 * When run, follows two nullable references starting from the toolbar and calls collapseActionView
 * on the second one if both are present. A null at either step makes the run do nothing.
 */
package unnamed;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarCollapseRunnable implements Runnable {
    public final Toolbar toolbar;

    public ToolbarCollapseRunnable(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public final void run() {
        Toolbar.f presenter = this.toolbar.M;
        androidx.appcompat.view.menu.h menuBuilder;
        if (presenter == null) {
            menuBuilder = null;
        } else {
            menuBuilder = presenter.b;
        }
        if (menuBuilder != null) {
            menuBuilder.collapseActionView();
        }
    }
}
