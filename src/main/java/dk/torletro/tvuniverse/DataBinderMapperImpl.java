/*
 * Creates data-binding objects for the five channel and dialog layouts of this module, and lists
 * the mappers of other modules it can fall back on. Each call turns the layout resource id into a
 * case number through a static table and checks that the view carries the expected layout tag. The
 * three dialog layouts are then built from the view alone. The list item and sort screen collect
 * their tagged child views, build the binding, attach any included layout and mark everything
 * dirty. Unknown layouts give null, and a known layout with a missing or wrong tag throws.
 */
package dk.torletro.tvuniverse;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import unnamed.ChannelListItemBinding;
import yiuo.mobile.tv.databinding.DialogOkBinding;
import unnamed.DialogTitleMessageOkBinding;
import yiuo.mobile.tv.databinding.DialogYesNoBinding;
import unnamed.FragmentSortChannelsBinding;
import unnamed.IncludedLayoutBinding;
import yiuo.mobile.tv.R;

public class DataBinderMapperImpl extends unnamed.DataBinderMapper {
    /**
     * Holds pairs of layout resource id and case number 1 to 5, written only in the static block
     * below.
     */
    public static final SparseIntArray layoutIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray(5);
        layoutIds = sparseIntArray;
        sparseIntArray.put(R.layout.channel_list_item, 1);
        sparseIntArray.put(R.layout.dialog_ok, 2);
        sparseIntArray.put(R.layout.dialog_title_message_ok, 3);
        sparseIntArray.put(R.layout.dialog_yes_no, 4);
        sparseIntArray.put(R.layout.fragment_sort_channels, 5);
    }

    @Override // unnamed.DataBinderMapper
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList arrayList = new ArrayList(6);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new dk.soltanex.chromecast.DataBinderMapperImpl());
        // The device_limitation_ui, ui and navigation modules' mappers join here once their bindings build.
        arrayList.add(new dk.torletro.base.DataBinderMapperImpl());
        return arrayList;
    }

    @Override // unnamed.DataBinderMapper
    public final ViewDataBinding getDataBinder(DataBindingComponent lifecycle, View view, int layoutId) {
        int i = layoutIds.get(layoutId);
        // An id missing from the table reads as 0 from SparseIntArray and gives null here.
        if (i <= 0) {
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            // A known layout inflated without its layout tag cannot be matched to a binding class,
            // so it fails here rather than returning null.
            throw new RuntimeException("view must have a tag");
        }
        switch (i) {
            case 1:
                if ("layout/channel_list_item_0".equals(tag)) {
                    // Six slots are collected here. Index 0 is the ConstraintLayout root, and 1 to
                    // 5 are the marker, texts, icon and logo passed to the constructor.
                    Object[] bindings = ChannelListItemBinding.mapBindings(lifecycle, view, 6, null, ChannelListItemBinding.VIEWS_WITH_IDS);
                    AppCompatImageView logo = (AppCompatImageView) bindings[5];
                    ImageView icon = (ImageView) bindings[4];
                    TextView secondaryText = (TextView) bindings[3];
                    TextView primaryText = (TextView) bindings[2];
                    View marker = (View) bindings[1];
                    ChannelListItemBinding binding = new ChannelListItemBinding(lifecycle, view, logo, icon, secondaryText, primaryText, marker);
                    // Setting all 64 bits marks every bound expression dirty before invalidateAll
                    // schedules the first rebind.
                    binding.dirtyFlags = -1L;
                    ((ConstraintLayout) bindings[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for channel_list_item is invalid. Received: " + tag);
            case 2:
                if ("layout/dialog_ok_0".equals(tag)) {
                    // The three dialog layouts are bound from the root view alone, with no child
                    // mapping or dirty marking in this method.
                    return new DialogOkBinding(lifecycle, view);
                }
                throw new IllegalArgumentException("The tag for dialog_ok is invalid. Received: " + tag);
            case 3:
                if ("layout/dialog_title_message_ok_0".equals(tag)) {
                    return new DialogTitleMessageOkBinding(lifecycle, view);
                }
                throw new IllegalArgumentException("The tag for dialog_title_message_ok is invalid. Received: " + tag);
            case 4:
                if ("layout/dialog_yes_no_0".equals(tag)) {
                    return new DialogYesNoBinding(lifecycle, view);
                }
                throw new IllegalArgumentException("The tag for dialog_yes_no is invalid. Received: " + tag);
            case 5:
                if ("layout/fragment_sort_channels_0".equals(tag)) {
                    // This is the only layout here that passes an INCLUDES table. Slot 3 therefore
                    // holds the binding of an included layout rather than a plain view.
                    Object[] bindings = FragmentSortChannelsBinding.mapBindings(lifecycle, view, 7, FragmentSortChannelsBinding.INCLUDES, FragmentSortChannelsBinding.VIEWS_WITH_IDS);
                    RecyclerView channelList = (RecyclerView) bindings[6];
                    IncludedLayoutBinding includedLayout = (IncludedLayoutBinding) bindings[3];
                    FrameLayout frame = (FrameLayout) bindings[2];
                    ProgressBar progressBar = (ProgressBar) bindings[1];
                    Toolbar toolbar = (Toolbar) bindings[4];
                    TextView titleView = (TextView) bindings[5];
                    FragmentSortChannelsBinding binding = new FragmentSortChannelsBinding(lifecycle, view, channelList, includedLayout, frame, progressBar, toolbar);
                    binding.dirtyFlags = -1L;
                    ((LinearLayout) bindings[0]).setTag(null);
                    ViewDataBinding includedBinding = binding.includedBinding;
                    // The included binding is attached as a contained binding of this one only
                    // when it was created.
                    if (includedBinding != null) {
                        binding.setContainedBinding(includedBinding);
                    }
                    // The frame and progress bar tags are cleared like the root's, after mapping
                    // has already read them.
                    binding.frame.setTag(null);
                    binding.progressBar.setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for fragment_sort_channels is invalid. Received: " + tag);
            default:
                // The table only holds 1 to 5, so this is reached only for values outside it. It
                // keeps the switch total.
                return null;
        }
    }

    @Override // unnamed.DataBinderMapper
    public final ViewDataBinding getDataBinder(DataBindingComponent lifecycle, View[] views, int layoutId) {
        if (views.length == 0) {
            return null;
        }
        int i = layoutIds.get(layoutId);
        // This returns null for an unknown layout or a tagged first view. It throws only when a
        // known layout's first view has no tag, so no multi-view binding is built here.
        if (i <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }
}
