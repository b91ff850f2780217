/*
 * Adds to the player fragment base one page-change listener slot, which other code sets and reads.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

/**
 * The older synopsis screen's related-content fragment for a program (live, archive, recording,
 * series); the screen follows which of its tabs is shown.
 */
public class ProgramRelatedFragment extends BasePlayerFragment {
    /**
     * The field is package-private and null until it is set, and a new call replaces the old
     * listener.
     */
    ViewPager.OnPageChangeListener pageChangeListener;

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }
}
