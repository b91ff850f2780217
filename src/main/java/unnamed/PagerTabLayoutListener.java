/*
 * One-shot global layout listener for a tab strip. After layout it records the pager's current
 * page, marks that page's tab as selected, and then calls the strip's static b with the recorded
 * page and 0.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RadioGroup;

import com.astuetz.PagerSlidingTabStrip;

public final class PagerTabLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final PagerSlidingTabStrip tabStrip;

    public PagerTabLayoutListener(PagerSlidingTabStrip pagerSlidingTabStrip) {
        this.tabStrip = pagerSlidingTabStrip;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    @SuppressLint({"NewApi"})
    public final void onGlobalLayout() {
        PagerSlidingTabStrip pagerTabLayout = this.tabStrip;
        // Unregistering first means this runs only on the first layout pass after it is added.
        pagerTabLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        pagerTabLayout.g = pagerTabLayout.e.getCurrentItem();
        int tabCount = pagerTabLayout.f;
        // When tabCount is zero, no tab is selected, but the final call still runs.
        if (tabCount > 0) {
            // Mark the tab of the current page as selected once the layout is ready
            if (pagerTabLayout.A) {
                PagerSlidingTabStrip.a(pagerTabLayout, pagerTabLayout.e.getCurrentItem());
            } else {
                // In the other branch, the tab view at the current page index is checked in its
                // parent, which must be a RadioGroup or the cast throws.
                View selectedTab = pagerTabLayout.d.getChildAt(pagerTabLayout.e.getCurrentItem());
                ((RadioGroup) selectedTab.getParent()).check(selectedTab.getId());
            }
        }
        PagerSlidingTabStrip.b(pagerTabLayout, pagerTabLayout.g, 0);
    }
}
