/*
 * Watches a program list's scroll state and calls the guide fragment's static hideScrollView when
 * the user starts a touch drag.
 */
package unnamed;

import android.widget.AbsListView;

import dk.torletro.tvuniverse.epg.singlechannelguide.SingleChannelGuideFragment;

/** Hides the single-channel guide's date strip once the user scrolls its program list. */
public final class ProgramScrollListener implements AbsListView.OnScrollListener {
    private final SingleChannelGuideFragment fragment;

    public ProgramScrollListener(SingleChannelGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only a finger drag triggers the hide, not a fling alone. Every new drag calls it again.
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
            SingleChannelGuideFragment.hideScrollView(fragment);
        }
    }

    /**
     * Required by the interface; scroll positions are not used.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
