/*
 * Shows one page of a vertical programme guide as a list of time-slot rows, and keeps that list in
 * step with a channel-logo list owned by the enclosing VerticalEpgFragment. On view creation it
 * finds that fragment and borrows its logo list, date header and presenter. It then builds a paged
 * list from a view model held in that fragment's store, and the paging observer feeds the list
 * into the adapter. Scroll and touch listeners mirror scrolling between the two lists and slide
 * the header in or out. Listeners stay attached only while this fragment's page index equals the
 * presenter's page. Presenter events, registered in onResume and unregistered in onPause, re-align
 * the lists or detach the listeners when the page changes, and reveal the list when progress is
 * hidden.
 */
package dk.torletro.tvuniverse.epg;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dk.soltanex.epg.models.TimeSlotEntry;
import dk.torletro.base.presenter.PresenterReceiver;
import dk.torletro.tvuniverse.epg.view.EpgPresenter;

import java.io.Serializable;
import java.lang.ref.WeakReference;

import unnamed.ChannelDividerDecoration;
import androidx.lifecycle.viewmodel.CreationExtras;
import unnamed.ImageLoaderFactory;
import androidx.lifecycle.Observer;
import unnamed.ChannelLogosAdapter;
import androidx.core.content.ContextCompat;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;
import androidx.lifecycle.ViewModelStore;
import unnamed.TimeSlotPagingAdapter;
import androidx.lifecycle.ViewModelStoreOwner;

import yiuo.mobile.tv.R;

public class VerticalChannelsFragment extends Fragment {

    /**
     * Borrowed from the EPG fragment; its page is compared with menuItem's page index to decide
     * whether this fragment is the page being shown.
     */
    public VerticalChannelsPresenter channelsPresenter;

    /**
     * Read in onCreate from the "VerticalSlidingMenuItem" argument, so the fragment must be
     * created with an arguments bundle holding it.
     */
    public VerticalSlidingMenuItem menuItem;

    public TimeSlotPagingAdapter adapter;

    /**
     * Latest list handed to pagingObserver; null until the first delivery, which is why
     * pageChanged checks it before aligning.
     */
    public PagedList<TimeSlotEntry> timeSlots;

    /**
     * Built only alongside a new programsView, so a view created again on the kept list reuses the
     * same LiveData.
     */
    public LiveData<PagedList<TimeSlotEntry>> pagedTimeSlots;

    public WeakReference<VerticalEpgFragment> epgFragmentRef;

    public RecyclerView channelLogosView;
    public RecyclerView programsView;
    public HorizontalScrollView headerView;
    /**
     * Shared by both scroll listeners: true lets the logo list drive the programme list, false
     * lets the programme list drive the logos.
     */
    public boolean userScrolling = false;

    public final ChannelsReceiver channelsReceiver = new ChannelsReceiver();
    public final EpgReceiver epgReceiver = new EpgReceiver();

    /**
     * First visible logo row saved in onPause; -1 means nothing was saved, and onResume then skips
     * its refresh.
     */
    public int lastVisiblePosition = -1;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        menuItem = (VerticalSlidingMenuItem) getArguments().getSerializable("VerticalSlidingMenuItem");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The search starts at the activity's top-level fragments and descends through each child
        // manager, so the EPG fragment can be nested at any depth.
        FragmentManager childFragmentManager = getActivity().getSupportFragmentManager();
        VerticalEpgFragment epgFragment = findEpgFragment(childFragmentManager);
        if (epgFragment != null) {
            epgFragmentRef = new WeakReference<>(epgFragment);
        } else {
            throw new IllegalStateException("VerticalEpgFragment Must exist in the fragment manager!");
        }

        // These views come from the EPG fragment, so its own views must already exist when this
        // view is made.
        channelLogosView = epgFragmentRef.get().pager.getChannelLogosListView();
        headerView = epgFragmentRef.get().datePickerScrollView;
        channelsPresenter = epgFragmentRef.get().channelsPresenter;

        // Rebuild the programme list when missing or when the EPG data is older than three hours
        if (programsView == null ||
                epgFragmentRef.get() != null && System.currentTimeMillis() - epgFragmentRef.get().lastRefreshTime > 10800000L) {
            programsView = new RecyclerView(container.getContext());
            programsView.setLayoutManager(new LinearLayoutManager(container.getContext()));
            adapter = new TimeSlotPagingAdapter(new TimeSlotPagingAdapter.TimeSlotDiffCallback());
            // PREVENT_WHEN_EMPTY holds back restoring the scroll state until the adapter has rows,
            // so a saved position is not lost while the first page is still loading.
            adapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
            programsView.setAdapter(adapter);
            final ChannelDividerDecoration decoration = new ChannelDividerDecoration(ContextCompat.getDrawable(
                    getActivity(), R.drawable.vertical_epg_divider));
            // alignScrollPositions reads getItemDecorationAt(0) and casts it to
            // ChannelDividerDecoration, so this must remain the first decoration added.
            programsView.addItemDecoration(decoration);
            programsView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            if (channelLogosView != null) {
                // Follows the logo list's visibility; EpgReceiver makes it visible once
                // hideProgress arrives.
                programsView.setVisibility(channelLogosView.getVisibility());
            }

            // The view model is looked up in the EPG fragment's store rather than this fragment's,
            // so every page fragment shares one VerticalEpgViewModel. When the owner offers no
            // defaults, NewInstanceFactory and empty creation extras are used instead.
            ViewModelStoreOwner viewModelStoreOwner = epgFragmentRef.get();
            Intrinsics.checkNotNullParameter(viewModelStoreOwner, "owner");
            ViewModelStore viewModelStore = viewModelStoreOwner.getViewModelStore();
            ViewModelProvider.Factory factory = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ?
                    ((HasDefaultViewModelProviderFactory) viewModelStoreOwner).getDefaultViewModelProviderFactory() :
                    new ViewModelProvider.NewInstanceFactory();
            CreationExtras defaultViewModelCreationExtras = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ?
                    ((HasDefaultViewModelProviderFactory) viewModelStoreOwner).getDefaultViewModelCreationExtras() :
                    CreationExtras.Empty.INSTANCE;
            Intrinsics.checkNotNullParameter(viewModelStore, "store");
            Intrinsics.checkNotNullParameter(factory, "factory");
            Intrinsics.checkNotNullParameter(defaultViewModelCreationExtras, "defaultCreationExtras");
            ViewModelProvider viewModelProvider = new ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras);
            KClass<VerticalEpgViewModel> viewModelClass = JvmClassMappingKt.getKotlinClass(VerticalEpgViewModel.class);
            String qualifiedName = viewModelClass.getQualifiedName();
            if (qualifiedName != null) {
                // The key is the default-key prefix followed by the class name, the same key that
                // lookup by class alone would build, so this resolves to the shared instance.
                VerticalEpgViewModel viewModel = viewModelProvider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), VerticalEpgViewModel.class);
                Intrinsics.checkNotNullParameter(menuItem, "timeSlot");
                // Each page gets its own data source factory bound to its menu item, while the
                // paging config comes from the shared view model.
                VerticalEpgViewModel.VerticalEpgDataSourceFactory factoryInstance = viewModel.new VerticalEpgDataSourceFactory(menuItem);
                pagedTimeSlots = (new LivePagedListBuilder<>(factoryInstance, viewModel.pagedListConfig)).build();
                viewModel.mediators.add(pagedTimeSlots);
            } else {
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }
        }
        // Observation follows the view lifecycle, so updates stop when the view is destroyed; a
        // view made again on the kept list observes it again and gets its current page.
        pagedTimeSlots.observe(getViewLifecycleOwner(), pagingObserver);

        // Only the currently selected page mirrors scrolling; other pages leave the shared logo
        // list untouched.
        if (channelsPresenter.page == menuItem.getPageIndex()) {
            addScrollListeners();
        }
        return programsView;
    }

    public final PagingObserver pagingObserver = new PagingObserver();

    @Override
    public final void onDestroyView() {
        // The logo list belongs to the EPG fragment and outlives this view, so its listeners are
        // removed here to stop it driving a destroyed page.
        removeScrollListeners();
        super.onDestroyView();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Empties the static pool of recycled programme item views shared by all pages.
        VerticalProgramItemView.recycledViews.clear();
        ImageLoaderFactory.unregister(getActivity(), channelsReceiver);
        ImageLoaderFactory.unregister(getActivity(), epgReceiver);
        if (channelLogosView != null) {
            LinearLayoutManager channelsLayoutManager = (LinearLayoutManager) channelLogosView.getLayoutManager();
            lastVisiblePosition = channelsLayoutManager.findFirstVisibleItemPosition();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        ImageLoaderFactory.register(getActivity(),
                VerticalChannelsPresenter.class, channelsReceiver,
                VerticalChannelsPresenter.Event.pageChanged,
                VerticalChannelsPresenter.Event.setCellHeights,
                VerticalChannelsPresenter.Event.synchronizeScroll,
                VerticalChannelsPresenter.Event.nowAndNextUpdated);
        ImageLoaderFactory.register(getActivity(),
                EpgPresenter.class, epgReceiver,
                EpgPresenter.Event.hideProgress);
        if (lastVisiblePosition >= 0) {
            // Rebinds 30 rows from the saved position, for example rows 12 to 41 when 12 was
            // saved, so visible rows show updated data after resuming.
            adapter.notifyItemRangeChanged(lastVisiblePosition, 30);
        }
    }

    public final void removeScrollListeners() {
        channelLogosView.removeOnScrollListener(channelLogosScrollListener);
        channelLogosView.removeOnItemTouchListener(channelLogosTouchListener);
        programsView.removeOnScrollListener(programsScrollListener);
        programsView.removeOnItemTouchListener(programsTouchListener);
    }

    public final void addScrollListeners() {
        // RecyclerView keeps listeners in lists that allow duplicates, so removing first stops
        // repeated calls (page change, then new paging data) from attaching them twice.
        removeScrollListeners();
        channelLogosView.addOnItemTouchListener(channelLogosTouchListener);
        channelLogosView.addOnScrollListener(channelLogosScrollListener);
        programsView.addOnItemTouchListener(programsTouchListener);
        programsView.addOnScrollListener(programsScrollListener);
    }

    public final ChannelLogosScrollListener channelLogosScrollListener = new ChannelLogosScrollListener();

    /**
     * Dragging the logo list sets the flag true and idle sets it false. While the flag is true,
     * each logo movement is copied onto the programme list.
     */
    private class ChannelLogosScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                userScrolling = true;
            } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                userScrolling = false;
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (userScrolling) {
                // The programme list's own listener sees this scroll as well, but while the flag
                // is true it does not copy it back, which prevents an endless echo between the two
                // lists.
                programsView.scrollBy(dx, dy);
                toggleHeader(VerticalChannelsFragment.this, dy);
            }
        }
    }

    public final ProgramsScrollListener programsScrollListener = new ProgramsScrollListener();

    /**
     * Mirror of the logo listener with the flag inverted: dragging the programmes sets it false so
     * they lead. Idle sets it true, handing the lead back to the logos.
     */
    private class ProgramsScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                userScrolling = false;
            } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                userScrolling = true;
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (!userScrolling) {
                channelLogosView.scrollBy(dx, dy);
                toggleHeader(VerticalChannelsFragment.this, dy);
            }
        }
    }

    public final ChannelLogosTouchListener channelLogosTouchListener = new ChannelLogosTouchListener();

    /**
     * While the programme list is still moving, returning true makes the logo list swallow the new
     * gesture. onTouchEvent does nothing, so a second, opposing scroll cannot start.
     */
    private class ChannelLogosTouchListener implements RecyclerView.OnItemTouchListener {
        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            return programsView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE;
        }

        @Override
        public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) { }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) { }
    }

    public final ProgramsTouchListener programsTouchListener = new ProgramsTouchListener();

    /**
     * Same rule in reverse: touches on the programme list are swallowed while the logo list is
     * still scrolling.
     */
    private class ProgramsTouchListener implements RecyclerView.OnItemTouchListener {
        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            return channelLogosView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE;
        }

        @Override
        public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) { }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) { }
    }

    /**
     * Gives the latest list to the logo adapter and re-attaches the listeners. If both lists are
     * idle, it then scrolls the programmes to the first visible logo row at the same top offset.
     * Example: first visible logo row 5 with top -40 and a divider offset of 2 gives
     * scrollToPositionWithOffset(5, -42).
     */
    public static void alignScrollPositions(VerticalChannelsFragment fragment) {
        ChannelLogosAdapter logosAdapter = (ChannelLogosAdapter) fragment.channelLogosView.getAdapter();
        logosAdapter.setPagedList(fragment.timeSlots);
        logosAdapter.notifyDataSetChanged();
        fragment.channelLogosView.getAdapter().notifyDataSetChanged();
        fragment.addScrollListeners();
        if (fragment.programsView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE &&
                fragment.channelLogosView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            LinearLayoutManager channelsLayoutManager = (LinearLayoutManager) fragment.channelLogosView.getLayoutManager();
            LinearLayoutManager epgLayoutManager = (LinearLayoutManager) fragment.programsView.getLayoutManager();
            int programsScrollPosition = channelsLayoutManager.findFirstVisibleItemPosition();
            // NO_POSITION is returned while the logo list is empty or not yet laid out, and the
            // view lookup returns null for a row that is not laid out; both cases skip the scroll.
            if (programsScrollPosition != RecyclerView.NO_POSITION) {
                View view = channelsLayoutManager.findViewByPosition(programsScrollPosition);
                if (view != null) {
                    int offset = view.getTop();
                    //The offsets must align in order for items to align
                    //Sometimes the logos get offset compared to their programs because of the divider decoration
                    if (programsScrollPosition > 0) {
                        offset -= ((ChannelDividerDecoration) fragment.programsView.getItemDecorationAt(0)).getOffset();
                    }
                    epgLayoutManager.scrollToPositionWithOffset(programsScrollPosition, offset);
                }
            }
        }
    }

    /**
     * Negative dy slides the header in, while zero or positive dy slides it out. The visibility
     * checks keep each scroll event from restarting the same animation, and the activity check
     * skips the animation once the fragment is detached.
     */
    public static void toggleHeader(VerticalChannelsFragment fragment, int dy) {
        if (dy < 0) {
            if (fragment.headerView != null && fragment.headerView.getVisibility() != View.VISIBLE) {
                if (fragment.getActivity() != null) {
                    Animation animation = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.slide_in_bottom);
                    fragment.headerView.startAnimation(animation);
                    fragment.headerView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (fragment.headerView != null && fragment.headerView.getVisibility() == View.VISIBLE) {
                if (fragment.getActivity() != null) {
                    Animation animation = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.slide_out_bottom);
                    fragment.headerView.startAnimation(animation);
                    fragment.headerView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Depth-first search in the manager's fragment order: a fragment is tested before its
     * children, and the first match wins. Returns null for a null manager or when no match is
     * found.
     */
    public static VerticalEpgFragment findEpgFragment(FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return null;
        }
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment instanceof VerticalEpgFragment) {
                return (VerticalEpgFragment) fragment;
            }
            VerticalEpgFragment childEpgFragment = findEpgFragment(fragment.getChildFragmentManager());
            if (childEpgFragment != null) {
                return childEpgFragment;
            }
        }
        return null;
    }

    /**
     * Every new paged list is stored and submitted to the adapter. On the current page it also
     * aligns the lists and posts hideProgress, which EpgReceiver turns into making programsView
     * visible.
     */
    private class PagingObserver implements Observer<PagedList<TimeSlotEntry>> {
        @Override
        public void onChanged(PagedList<TimeSlotEntry> pagedList) {
            VerticalChannelsFragment fragment = VerticalChannelsFragment.this;
            fragment.timeSlots = pagedList;
            fragment.adapter.submitList(pagedList);
            if (fragment.channelsPresenter.page == fragment.menuItem.getPageIndex()) {
                alignScrollPositions(fragment);
                ImageLoaderFactory.postEvent(fragment.getActivity(), EpgPresenter.class, EpgPresenter.Event.hideProgress, null);
            }
        }
    }

    public final class ChannelsReceiver extends PresenterReceiver<VerticalChannelsPresenter.Event> {

        public ChannelsReceiver() {
            super(VerticalChannelsPresenter.Event.class);
        }

        @Override
        public final void onEvent(VerticalChannelsPresenter.Event eventType, Serializable data) {
            switch (eventType) {
                case pageChanged:
                    // A page that is not selected, or that has no data yet, detaches its listeners
                    // so it cannot mirror scrolling on the shared logo list.
                    if (channelsPresenter.page == menuItem.getPageIndex() && timeSlots != null) {
                        alignScrollPositions(VerticalChannelsFragment.this);
                    } else {
                        removeScrollListeners();
                    }
                case nowAndNextUpdated:
                case synchronizeScroll:
                case setCellHeights:

            }
        }
    }

    public final class EpgReceiver extends PresenterReceiver<EpgPresenter.Event> {

        public EpgReceiver() {
            super(EpgPresenter.Event.class);
        }

        @Override
        public final void onEvent(EpgPresenter.Event eventType, Serializable data) {
            switch (eventType) {
                case hideProgress:
                    programsView.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }
}
