/*
 * Maps this module's layout resource ids to the binding classes that wrap their inflated views. A
 * static table turns each R.layout id into a code from 1 to 26. Both getDataBinder overloads look
 * the id up, reject a root view without a tag, then compare the tag string with the expected
 * layout marker before building the binding. Some bindings come from one constructor call; others
 * first gather child views with PlainBinding.mapBindings, set every dirty bit, clear child tags,
 * attach the binding to the root and call invalidateAll. collectDependencies returns eight other
 * mappers, covering layouts this table does not.
 */
package dk.torletro.navigation;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import dk.torletro.navigation.ui.views.AutoScrollViewPager;
import dk.torletro.navigation.ui.views.dotindicatorview.DotIndicatorView;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import unnamed.CardBaseBinding;
import unnamed.CardLandscapeBinding;
import unnamed.CardPortraitBinding;
import unnamed.ContentGrid1Binding;
import unnamed.ContentGrid2Binding;
import unnamed.ContentRowBaseBinding;
import unnamed.ContentRowBinding;
import unnamed.EmptyContentPageBinding;
import unnamed.EmptyListCardBinding;
import unnamed.EmptySubpageRowBinding;
import unnamed.FragmentContentBinding;
import unnamed.FragmentContentViewAllBinding;
import unnamed.HeadlineBinding;
import unnamed.IncludedLayoutBinding;
import unnamed.NpvrQuotaBinding;
import unnamed.OfflineDisplayBinding;
import unnamed.PageLinkBinding;
import unnamed.PageLinkChannelBinding;
import unnamed.PageLinkIconBinding;
import unnamed.PageLinkIconRegularBinding;
import unnamed.PlainBinding;
import unnamed.PromoCardBinding;
import unnamed.PromoCardLandBinding;
import unnamed.PromoViewerBinding;
import unnamed.RoundPageLinksRowBinding;
import unnamed.ShortcutPageLinkBinding;
import unnamed.SortingBinding;
import unnamed.ViewAllEmptyBinding;
import unnamed.WebViewBinding;

import yiuo.mobile.tv.R;

/**
 * Ids outside layoutCodes make both lookups return null rather than throw, which leaves those ids
 * to whatever other mapper the caller tries next.
 */
public class DataBinderMapperImpl extends unnamed.DataBinderMapper {
    /**
     * Keyed by R.layout id, with the case number used in both switch statements as the value; it
     * is filled once when the class loads. An id that was never put reads back as 0 from
     * SparseIntArray.get, which is why the codes start at 1.
     */
    public static final SparseIntArray layoutCodes;

    static {
        // The capacity of 26 equals the number of put calls below, so the array does not grow
        // while it is filled.
        SparseIntArray layoutArray = new SparseIntArray(26);
        layoutCodes = layoutArray;
        // Each code must match a case label in getDataBinder. Adding a layout needs a put here
        // with the next free code and a matching case, or the lookup returns null for it.
        layoutArray.put(R.layout.content_layout_offline_display, 1);

        layoutArray.put(R.layout.content_presenter_card_base, 2);

        layoutArray.put(R.layout.content_presenter_card_landscape, 3);

        layoutArray.put(R.layout.content_presenter_card_portrait, 4);

        layoutArray.put(R.layout.content_presenter_content_grid_1, 5);

        layoutArray.put(R.layout.content_presenter_content_grid_2, 6);

        layoutArray.put(R.layout.content_presenter_content_row, 7);

        layoutArray.put(R.layout.content_presenter_content_row_base, 8);

        layoutArray.put(R.layout.content_presenter_empty_content_page, 9);

        layoutArray.put(R.layout.content_presenter_empty_list_card, 10);

        layoutArray.put(R.layout.content_presenter_empty_page_row, 11);

        layoutArray.put(R.layout.content_presenter_empty_subpage_row, 12);

        layoutArray.put(R.layout.content_presenter_headline, 13);

        layoutArray.put(R.layout.content_presenter_npvr_quota, 14);

        layoutArray.put(R.layout.content_presenter_promo_card, 15);

        layoutArray.put(R.layout.content_presenter_promo_viewer, 16);

        layoutArray.put(R.layout.content_presenter_round_pagelinks_row, 17);

        layoutArray.put(R.layout.content_presenter_sorting, 18);

        layoutArray.put(R.layout.content_presenter_view_all_empty, 19);

        layoutArray.put(R.layout.fragment_content, 20);

        layoutArray.put(R.layout.fragment_content_view_all, 21);

        layoutArray.put(R.layout.presenter_page_link, 22);

        layoutArray.put(R.layout.presenter_page_link_icon, 23);

        layoutArray.put(R.layout.presenter_page_link_icon_large, 24);

        layoutArray.put(R.layout.presenter_pagelink_channel, 25);

        // Code 26 is the highest. The switch has no default branch, so a code put here without a
        // matching case would fall through to the null return.
        layoutArray.put(R.layout.shortcut_presenter_page_link, 26);

    }

    /**
     * Builds a new list of fresh mapper instances on every call; the initial capacity of 8 matches
     * the eight adds below.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
        // The data binding library's base adapters mapper comes first, followed by the other
        // module mappers in a fixed order; nothing checks for duplicates.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new dk.soltanex.chromecast.DataBinderMapperImpl());
        result.add(new dk.soltanex.device_limitation_ui.DataBinderMapperImpl());
        result.add(new dk.soltanex.player.ui.DataBinderMapperImpl());
        result.add(new dk.soltanex.ui.DataBinderMapperImpl());
        result.add(new dk.torletro.base.DataBinderMapperImpl());
        result.add(new dk.torletro.play.DataBinderMapperImpl());
        result.add(new dk.torletro.synopsis.DataBinderMapperImpl());
        return result;
    }

    /**
     * Gets the data binder for the view inflated from the layout whose resource id is
     * {@code layoutId}.
     *
     * @param component the binding component to use with this bind call.
     * @param view      The view for which a binding needs to be created.
     * @param layoutId  The layout resource id for the specific inflated layout.
     * @return The data binder for the given view and layout id, or {@code null} if the
     * {@code layoutId} is not handled by this module.
     * @throws IllegalArgumentException when the tag of {@code view} does not belong to the
     *                                  layout indicated by {@code layoutId}.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Translates the resource id into the local code. For example,
        // R.layout.content_presenter_headline yields 13, while an id absent from the table yields
        // 0.
        int localizedLayoutId = layoutCodes.get(layoutId);
        // Only positive codes are handled; 0 skips the whole block and falls to the null return at
        // the end.
        if (localizedLayoutId > 0) {
            // The root view's plain tag holds the layout marker string that each case compares
            // against.
            final Object tag = view.getTag();
            // A tagless root cannot be matched to any variant, so it fails with a RuntimeException
            // before the switch, rather than with the IllegalArgumentException used for a wrong
            // tag.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts only its own layout's tag string and otherwise throws. A view
            // inflated from one layout but passed with another layout's id therefore fails here
            // instead of being bound to the wrong class.
            switch (localizedLayoutId) {
                case 1:
                    if ("layout/content_layout_offline_display_0".equals(tag)) {
                        Object viewIds = OfflineDisplayBinding.viewsWithIds;
                        // mapBindings gathers the root's views into an array of the given size,
                        // here 2. The casts below pass slot 0 on as the container and read slot 1
                        // as a text view.
                        Object[] boundViews = PlainBinding.mapBindings(component, view, 2, null,
                                OfflineDisplayBinding.viewsWithIds);
                        LinearLayout layout = (LinearLayout) boundViews[0];
                        TextView textView = (TextView) boundViews[1];
                        OfflineDisplayBinding binding = new OfflineDisplayBinding(component, view, layout);
                        // -1L sets all 64 bits of dirtyFlags, so every expression the binding
                        // tracks counts as changed at first evaluation.
                        binding.dirtyFlags = -1L;
                        // Clears the marker tag on the held child now that the binding keeps a
                        // direct field for it.
                        binding.container.setTag(null);
                        // Storing the binding under R.id.dataBinding on the root lets a later
                        // lookup of the same view find this instance instead of building another.
                        view.setTag(R.id.dataBinding, binding);
                        // Runs last, once fields, tags and dirty bits are in place, so whatever it
                        // triggers works on a fully wired binding.
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(
                            "The tag for content_layout_offline_display is invalid. Received: " + tag);
                case 2:
                    if ("layout/content_presenter_card_base_0".equals(tag)) {
                        Object viewIds = CardBaseBinding.viewsWithIds;
                        // Card base is built from a one-element view array, the same constructor
                        // the multi-view overload uses for this layout.
                        View[] views = {view};
                        return new CardBaseBinding(component, views);
                    }
                    throw new IllegalArgumentException(
                            "The tag for content_presenter_card_base is invalid. Received: " + tag);
                case 3:
                    if ("layout/content_presenter_card_landscape_0".equals(tag)) {
                        // Layouts handled like this one build their binding in a single
                        // constructor call, with any child mapping left to that class.
                        return new CardLandscapeBinding(component, view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for content_presenter_card_landscape is invalid. Received: "
                                    + tag);
                case 4:
                    if ("layout/content_presenter_card_portrait_0".equals(tag)) {
                        return new CardPortraitBinding(component, view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for content_presenter_card_portrait is invalid. Received: "
                                    + tag);
                case 5:
                    if ("layout/content_presenter_content_grid_1_0".equals(tag)) {
                        return new ContentGrid1Binding(component, view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for content_presenter_content_grid_1 is invalid. Received: "
                                    + tag);
                case 6:
                    if ("layout/content_presenter_content_grid_2_0".equals(tag)) {
                        return new ContentGrid2Binding(component, view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for content_presenter_content_grid_2 is invalid. Received: "
                                    + tag);
                case 7:
                    if ("layout/content_presenter_content_row_0".equals(tag)) {
                        return new ContentRowBinding(component, view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for content_presenter_content_row is invalid. Received: "
                                    + tag);
                case 8:
                    if ("layout/content_presenter_content_row_base_0".equals(tag)) {
                        // With a size of 1 only slot 0 exists, and here it is cast to RecyclerView
                        // rather than read as an outer container.
                        RecyclerView recyclerView = (RecyclerView) PlainBinding.mapBindings(component, view, 1, null, null)[0];
                        ContentRowBaseBinding binding = new ContentRowBaseBinding(component, view, recyclerView);
                        // Same sequence as the offline display case: dirty bits, child tag
                        // cleared, binding stored on the root, then invalidateAll.
                        binding.dirtyFlags = -1L;
                        binding.recyclerView.setTag(null);
                        view.setTag(R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(
                            "The tag for content_presenter_content_row_base is invalid. Received: "
                                    + tag);
                case 9:
                    if ("layout/content_presenter_empty_content_page_0".equals(tag)) {
                        return new EmptyContentPageBinding(component, view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for content_presenter_empty_content_page is invalid. Received: "
                                    + tag);
                case 10:
                    if ("layout/content_presenter_empty_list_card_0".equals(tag)) {
                        return new EmptyListCardBinding(component, view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for content_presenter_empty_list_card is invalid. Received: "
                                    + tag);
                case 11:
                    if ("layout/content_presenter_empty_page_row_0".equals(tag)) {
                        return new WebViewBinding(component, view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for content_presenter_empty_page_row is invalid. Received: "
                                    + tag);
                case 12:
                    if ("layout/content_presenter_empty_subpage_row_0".equals(tag)) {
                        return new EmptySubpageRowBinding(component, view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for content_presenter_empty_subpage_row is invalid. Received: "
                                    + tag);
                case 13:
                    if ("layout/content_presenter_headline_0".equals(tag)) {
                        return new HeadlineBinding(component, view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for content_presenter_headline is invalid. Received: " + tag);
                case 14:
                    if ("layout/content_presenter_npvr_quota_0".equals(tag)) {
                        Object viewIds = NpvrQuotaBinding.viewsWithIds;
                        // Five slots are mapped: slot 0 is the ConstraintLayout whose tag is
                        // cleared below, slot 1 is the progress bar, and slots 2 and 3 are text
                        // views passed to the constructor.
                        Object[] boundViews = PlainBinding.mapBindings(component, view, 5, null,
                                NpvrQuotaBinding.viewsWithIds);
                        TextView fourthText = (TextView) boundViews[4];
                        TextView thirdText = (TextView) boundViews[3];
                        TextView secondText = (TextView) boundViews[2];
                        ProgressBar progress = (ProgressBar) boundViews[1];
                        NpvrQuotaBinding binding = new NpvrQuotaBinding(component, view, thirdText, secondText, progress);
                        binding.dirtyFlags = -1L;
                        ((ConstraintLayout) boundViews[0]).setTag(null);
                        binding.primaryText.setTag(null);
                        binding.secondaryText.setTag(null);
                        binding.progressBar.setTag(null);
                        // setRootTag attaches the binding to the root view, doing the job the
                        // other cases do with setTag(R.id.dataBinding, binding).
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(
                            "The tag for content_presenter_npvr_quota is invalid. Received: " + tag);
                case 15:
                    // Promo card has two variants, and the landscape tag is tested first. A view
                    // tagged layout-land/content_presenter_promo_card_0 gets PromoCardLandBinding,
                    // one tagged layout/content_presenter_promo_card_0 gets PromoCardBinding, and
                    // any other tag fails below.
                    if ("layout-land/content_presenter_promo_card_0".equals(tag)) {
                        return new PromoCardLandBinding(component, view);
                    }
                    if ("layout/content_presenter_promo_card_0".equals(tag)) {
                        return new PromoCardBinding(component, view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for content_presenter_promo_card is invalid. Received: "
                                    + tag);
                case 16:
                    if ("layout/content_presenter_promo_viewer_0".equals(tag)) {
                        // Slot 0 becomes the container, slot 2 the dot indicator and slot 1 the
                        // pager. The constructor takes them in that order, not in slot order.
                        Object[] boundViews = PlainBinding.mapBindings(component, view, 3, null, null);
                        ConstraintLayout layout = (ConstraintLayout) boundViews[0];
                        DotIndicatorView indicatorView = (DotIndicatorView) boundViews[2];
                        AutoScrollViewPager pager = (AutoScrollViewPager) boundViews[1];
                        PromoViewerBinding binding = new PromoViewerBinding(component, view, layout, indicatorView, pager);
                        binding.dirtyFlags = -1L;
                        binding.promoContainer.setTag(null);
                        binding.dotIndicator.setTag(null);
                        binding.viewPager.setTag(null);
                        view.setTag(R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(
                            "The tag for content_presenter_promo_viewer is invalid. Received: "
                                    + tag);
                case 17:
                    if ("layout/content_presenter_round_pagelinks_row_0".equals(tag)) {
                        // Slot 1 is the recycler view, and slot 0 is a FrameLayout whose tag is
                        // cleared without being passed to the constructor.
                        Object[] boundViews = PlainBinding.mapBindings(component, view, 2, null, null);
                        RecyclerView recyclerView = (RecyclerView) boundViews[1];
                        RoundPageLinksRowBinding binding = new RoundPageLinksRowBinding(component, view, recyclerView);
                        binding.dirtyFlags = -1L;
                        binding.recyclerView.setTag(null);
                        ((FrameLayout) boundViews[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(
                            "The tag for content_presenter_round_pagelinks_row is invalid. Received: "
                                    + tag);
                case 18:
                    if ("layout/content_presenter_sorting_0".equals(tag)) {
                        return new SortingBinding(component, view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for content_presenter_sorting is invalid. Received: " + tag);
                case 19:
                    if ("layout/content_presenter_view_all_empty_0".equals(tag)) {
                        // One slot is mapped, holding a FrameLayout whose tag is cleared below;
                        // the constructor itself receives none of the mapped views.
                        Object[] boundViews = PlainBinding.mapBindings(component, view, 1, null, null);
                        ViewAllEmptyBinding binding = new ViewAllEmptyBinding(1, view, component);
                        binding.dirtyFlags = -1L;
                        ((FrameLayout) boundViews[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(
                            "The tag for content_presenter_view_all_empty is invalid. Received: "
                                    + tag);
                case 20:
                    if ("layout/fragment_content_0".equals(tag)) {
                        return new FragmentContentBinding(component, view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for fragment_content is invalid. Received: " + tag);
                case 21:
                    if ("layout/fragment_content_view_all_0".equals(tag)) {
                        Object includedLayouts = FragmentContentViewAllBinding.includes;
                        // Passing includes as well as viewsWithIds lets mapBindings put a binding
                        // for the included layout in its slot instead of a plain view. With six
                        // slots, indices 0 to 5 are all read below.
                        Object[] boundViews = PlainBinding.mapBindings(component, view, 6,
                                FragmentContentViewAllBinding.includes, FragmentContentViewAllBinding.viewsWithIds);
                        AppBarLayout appBarLayout = (AppBarLayout) boundViews[3];
                        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) boundViews[0];
                        // Slot 2 holds the included layout's binding, which is why it is cast to
                        // IncludedLayoutBinding rather than to a view type.
                        IncludedLayoutBinding includedBinding = (IncludedLayoutBinding) boundViews[2];
                        RecyclerView recyclerView = (RecyclerView) boundViews[5];
                        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) boundViews[4];
                        Toolbar toolbar = (Toolbar) boundViews[1];
                        FragmentContentViewAllBinding binding = new FragmentContentViewAllBinding(component, view,
                                coordinatorLayout, includedBinding, recyclerView, swipeRefreshLayout, toolbar);
                        binding.dirtyFlags = -1L;
                        binding.coordinatorLayout.setTag(null);
                        ViewDataBinding included = binding.includedContent;
                        // The null check covers an include slot that came back empty.
                        if (included != null) {
                            // the included layout reports changes to this binding
                            binding.setContainedBinding(included);
                        }
                        binding.toolbar.setTag(null);
                        // The root is tagged only after the included binding is linked, so a
                        // lookup through the root sees the finished structure.
                        view.setTag(R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(
                            "The tag for fragment_content_view_all is invalid. Received: " + tag);
                case 22:
                    if ("layout/presenter_page_link_0".equals(tag)) {
                        return new PageLinkBinding(component, view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for presenter_page_link is invalid. Received: " + tag);
                case 23:
                    if ("layout/presenter_page_link_icon_0".equals(tag)) {
                        return new PageLinkIconRegularBinding(component, view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for presenter_page_link_icon is invalid. Received: " + tag);
                case 24:
                    if ("layout/presenter_page_link_icon_large_0".equals(tag)) {
                        return new PageLinkIconBinding(component, view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for presenter_page_link_icon_large is invalid. Received: "
                                    + tag);
                case 25:
                    if ("layout/presenter_pagelink_channel_0".equals(tag)) {
                        return new PageLinkChannelBinding(component, view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for presenter_pagelink_channel is invalid. Received: " + tag);
                case 26:
                    if ("layout/shortcut_presenter_page_link_0".equals(tag)) {
                        return new ShortcutPageLinkBinding(component, view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for shortcut_presenter_page_link is invalid. Received: "
                                    + tag);
            }
        }
        // Reached when the code is 0, meaning the id is not in layoutCodes, which signals that
        // this mapper does not own the layout.
        return null;
    }

    /**
     * Gets the DataBinder for the given {@code views} which should correspond to the views inside a
     * layout
     * file for the given {@code layoutId}. This is useful when a merge tag is used and
     * {@link #getDataBinder(DataBindingComponent, View, int)} will not work because
     * a merge tag yields multiple Views.
     *
     * @param component The binding component to use with this bind call.
     * @param views     The Views to bind.
     * @param layoutId  The layout resource id.
     * @return A DataBinder for the given set of Views, or {@code null} if {@code views} is empty
     * or the layout is not handled by this module.
     * @throws IllegalArgumentException when the tag of the first view does not belong to the
     *                                  layout indicated by {@code layoutId}.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
            int layoutId) {
        // An empty array has no first view to read a tag from, so the method returns before the
        // table is consulted.
        if (views.length == 0) {
            return null;
        }
        // Uses the same table as the single-view overload, so the codes mean the same here.
        final int localizedLayoutId = layoutCodes.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only the first view's tag is checked; the remaining views from the merge are handed
            // to the binding unchecked.
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Only code 2 is handled here. Any other mapped layout, such as code 13, leaves the
            // switch and returns null instead of throwing.
            switch (localizedLayoutId) {
                case 2:
                    if ("layout/content_presenter_card_base_0".equals(tag)) {
                        return new CardBaseBinding(component, views);
                    }
                    throw new IllegalArgumentException(
                            "The tag for content_presenter_card_base is invalid. Received: " + tag);
            }
        }
        // Null here covers both unmapped ids and mapped layouts that have no multi-view binding.
        return null;
    }
}
