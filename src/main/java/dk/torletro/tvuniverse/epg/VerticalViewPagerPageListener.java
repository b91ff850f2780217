/*
 * Turns a ViewPager page selection into a pageChanged event for VerticalChannelsPresenter,
 * carrying the pager's current item, which each page's ChannelsReceiver uses to re-align or detach
 * its listeners.
 */
package dk.torletro.tvuniverse.epg;

import androidx.viewpager.widget.ViewPager;

import unnamed.ImageLoaderFactory;

public final class VerticalViewPagerPageListener extends ViewPager.SimpleOnPageChangeListener {

    public final VerticalViewPagerWithHeaderMenu pager;

    public VerticalViewPagerPageListener(VerticalViewPagerWithHeaderMenu verticalEpgViewPagerWithHeaderMenu) {
        pager = verticalEpgViewPagerWithHeaderMenu;
    }

    @Override
    public final void onPageSelected(int position) {
        ImageLoaderFactory.postEvent(
                pager.getContext(), VerticalChannelsPresenter.class,
                VerticalChannelsPresenter.Event.pageChanged, pager.viewPager.getCurrentItem());
    }
}
