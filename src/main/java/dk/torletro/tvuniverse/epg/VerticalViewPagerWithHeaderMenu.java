/*
 * Combines the EPG ViewPager, a channel-logo RecyclerView and a headline in one layout.
 * onFinishInflate finds the children, sets up the logo list and its adapter, and adds a page
 * listener. It also loads all user channels on an IO thread and hands them to a ChannelsConsumer
 * on the main thread. While the view is attached, the inner EpgReceiver moves the logo adapter's
 * calendar on each setTime event. setBlockTouchEvents can stop all touch input, and
 * setSelectedViewPagerIndex moves the pager and reports the page to VerticalChannelsPresenter.
 */
package dk.torletro.tvuniverse.epg;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import dk.soltanex.channels.domain.UserChannelsRepository;
import dk.torletro.base.presenter.PresenterReceiver;
import dk.torletro.tvuniverse.epg.view.EpgPresenter;

import io.reactivex.internal.observers.ConsumerSingleObserver;

import java.io.Serializable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ChannelLogosAdapter;
import unnamed.ChannelsConsumer;
import unnamed.ChannelDividerDecoration;
import unnamed.VerticalEpgAdapter;
import unnamed.ImageLoaderFactory;
import androidx.core.content.ContextCompat;
import io.reactivex.schedulers.Schedulers;
import unnamed.MessageFormatter;
import io.reactivex.Single;

import yiuo.mobile.tv.R;

/**
 * A view holding the vertical epg pager together with its channel logo list and headline.
 */
public class VerticalViewPagerWithHeaderMenu extends RelativeLayout {

    public final static int[] pageSizes = {2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2};

    public ViewPager viewPager;
    public TextView headLine;
    public RecyclerView channelLogosList;
    public ChannelLogosAdapter logosAdapter;
    /**
     * While true, this layout intercepts and consumes every touch, so neither it nor its children
     * react.
     */
    public boolean blockTouchEvents;
    /**
     * Set only by the (Context, AttributeSet) constructor; the other constructors leave it null,
     * and onFinishInflate passes it to the ChannelLogosAdapter.
     */
    public Context context;

    public final EpgReceiver receiver = new EpgReceiver();

    /**
     * Koin lazy for the UserChannelsRepository, resolved once in onFinishInflate.
     */
    public final Object channelsRepositoryLazy = org.koin.java.KoinJavaComponent.inject(UserChannelsRepository.class);

    public VerticalViewPagerWithHeaderMenu(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
    }

    public VerticalViewPagerWithHeaderMenu(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    public VerticalViewPagerWithHeaderMenu(Context context) {
        super(context);
    }


    public RecyclerView getChannelLogosListView() {
        return channelLogosList;
    }

    public int getSelectedViewPagerIndex() {
        return viewPager.getCurrentItem();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers for setTime events only; the unregister on detach keeps the receiver from
        // being held after the view leaves the window.
        ImageLoaderFactory.registerReceiver(getContext(), EpgPresenter.class, receiver, EpgPresenter.Event.setTime);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ImageLoaderFactory.unregisterReceiver(getContext(), receiver);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        this.viewPager = findViewById(R.id.viewContent);
        this.channelLogosList = findViewById(R.id.channel_logos);
        this.channelLogosList.setLayoutManager(new LinearLayoutManager(getContext()));

        Drawable divider = ContextCompat.getDrawable(getContext(), R.drawable.vertical_epg_divider);
        this.channelLogosList.addItemDecoration(new ChannelDividerDecoration(divider));

        this.channelLogosList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        this.headLine = findViewById(R.id.headLine);
        // Keeps one page on each side of the current one alive.
        this.viewPager.setOffscreenPageLimit(1);
        // The channels presenter follows the page shown, so that page drives the logo list.
        this.viewPager.addOnPageChangeListener(new VerticalViewPagerPageListener(this));
        this.blockTouchEvents = false;
        this.logosAdapter = new ChannelLogosAdapter(context);
        // PREVENT_WHEN_EMPTY delays restoring the list's saved scroll state until the adapter has
        // items, which only come later from the channel load.
        this.logosAdapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
        this.channelLogosList.setAdapter(this.logosAdapter);
        // getAllChannels runs on the IO scheduler and its result comes back on the main thread.
        // There it goes to a ChannelsConsumer built with 5 and this view, and any error goes to
        // the MessageFormatter.
        Single channelsSync = ((UserChannelsRepository) ((kotlin.Lazy) channelsRepositoryLazy).getValue()).getAllChannels()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        channelsSync.subscribe(new ConsumerSingleObserver<>(new ChannelsConsumer(5, this), new MessageFormatter()));
    }
    
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true takes the gesture from the children; onTouchEvent then also returns true,
        // so the whole gesture is consumed.
        if (this.blockTouchEvents) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (this.blockTouchEvents) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    public void setBlockTouchEvents(boolean b) {
        blockTouchEvents = b;
    }

    public void setPagerAdapter(VerticalEpgAdapter adapter) {
        viewPager.setAdapter(adapter);
    }

    public void setSelectedViewPagerIndex(int index) {
        // The pager moves first, and then pageChanged is sent with the index, which
        // VerticalChannelsPresenter stores in page and sends on.
        this.viewPager.setCurrentItem(index);
        ImageLoaderFactory.sendEvent(getContext(), VerticalChannelsPresenter.class, VerticalChannelsPresenter.Event.pageChanged, index);
    }

    public void setTitle(String title) {
        // headLine is found in onFinishInflate; before that the title is ignored.
        if (this.headLine != null) {
            headLine.setText(title);
        }
    }

    public final class EpgReceiver extends PresenterReceiver<EpgPresenter.Event> {

        public EpgReceiver() {
            super(EpgPresenter.Event.class);
        }

        @Override
        public final void onEvent(EpgPresenter.Event event, Serializable data) {
            switch (event) {
                case setTime:
                    if (data != null) {

                        // The payload is a Long count of seconds, and multiplying by 1000L gives
                        // milliseconds in long arithmetic; for example 3600 becomes 3600000.
                        VerticalViewPagerWithHeaderMenu.this.logosAdapter.calendar.setTimeInMillis((Long) data * 1000L);
                        break;
                    } else {
                        // A null payload leaves the calendar unchanged.
                        return;
                    }
            }
        }
    }
}
