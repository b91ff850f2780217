/*
 * Smoothly scrolls a tab container so that a given tab view ends up centered horizontally.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.ScrollingTabContainerView;

public final class ScrollToTabRunnable implements Runnable {
    public final ScrollingTabContainerView tabContainer;
    public final View tabView;

    public ScrollToTabRunnable(ScrollingTabContainerView scrollingTabContainerView, View view) {
        this.tabContainer = scrollingTabContainerView;
        this.tabView = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        View view = this.tabView;
        int left = view.getLeft();
        ScrollingTabContainerView scrollingTabContainerView = this.tabContainer;
        // The target x is the tab's left edge minus half the spare width: left 500, container 400
        // and tab 100 give 500 - 150 = 350.
        scrollingTabContainerView.smoothScrollTo(left - ((scrollingTabContainerView.getWidth() - view.getWidth()) / 2), 0);
        scrollingTabContainerView.a = null;
    }
}
