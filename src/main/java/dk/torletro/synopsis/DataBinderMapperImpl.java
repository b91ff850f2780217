/*
 * Creates data-binding objects for the three synopsis layouts of this module. It also names the
 * mappers of other modules it can defer to. A static table first turns the layout resource id into
 * a small local case number. That number picks the branch that checks the view's layout tag,
 * collects the tagged child views, builds the matching binding class and marks it fully dirty.
 * Unknown layouts give null, while a known layout with a missing or wrong tag throws.
 */
package dk.torletro.synopsis;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import unnamed.FragmentSynopsisCtaBottomSheetBinding;
import unnamed.ItemSynopsisVodBinding;
import unnamed.ListItemBinding;

import yiuo.mobile.tv.R;

public class DataBinderMapperImpl extends unnamed.DataBinderMapper {
    /**
     * Maps layout resource ids to the case numbers 1 to 3 used in getDataBinder. It is filled once
     * at class load and only read afterwards.
     */
    public static final SparseIntArray layoutIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray(3);
        layoutIds = sparseIntArray;
        sparseIntArray.put(R.layout.fragment_synopsis_cta_bottom_sheet, 1);
        sparseIntArray.put(R.layout.item_cta_action, 2);
        sparseIntArray.put(R.layout.item_synopsis_vod, 3);
    }

    @Override // unnamed.DataBinderMapper
    public final List<DataBinderMapper> collectDependencies() {
        // The capacity of 6 matches the six dependency mappers added below.
        ArrayList arrayList = new ArrayList(6);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new dk.soltanex.bingeview.ui.DataBinderMapperImpl());
        arrayList.add(new dk.soltanex.chromecast.DataBinderMapperImpl());
        arrayList.add(new dk.soltanex.ui.DataBinderMapperImpl());
        arrayList.add(new dk.torletro.base.DataBinderMapperImpl());
        arrayList.add(new dk.torletro.play.DataBinderMapperImpl());
        return arrayList;
    }

    @Override // unnamed.DataBinderMapper
    public final ViewDataBinding getDataBinder(DataBindingComponent lifecycle, View view, int layoutId) {
        int i = layoutIds.get(layoutId);
        // SparseIntArray.get returns 0 for an absent key, so any layout not in the table gives 0
        // and the method returns null.
        if (i <= 0) {
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        switch (i) {
            case 1:
                // The tag must name this exact layout with the _0 suffix. Any other tag falls
                // through to the throw below.
                if ("layout/fragment_synopsis_cta_bottom_sheet_0".equals(tag)) {
                    // Two slots are collected here: index 0 is the root and index 1 is the action
                    // list.
                    Object[] bindings = FragmentSynopsisCtaBottomSheetBinding.mapBindings(lifecycle, view, 2, null, FragmentSynopsisCtaBottomSheetBinding.VIEWS_WITH_IDS);
                    LinearLayout rootLayout = (LinearLayout) bindings[0];
                    RecyclerView actionList = (RecyclerView) bindings[1];
                    FragmentSynopsisCtaBottomSheetBinding binding = new FragmentSynopsisCtaBottomSheetBinding(0, view, lifecycle);
                    binding.rootLayout = rootLayout;
                    // Setting all 64 bits marks every bound expression dirty, so the first rebind
                    // after invalidateAll updates all of them.
                    binding.dirtyFlags = -1L;
                    binding.rootLayout.setTag(null);
                    // Storing the binding under R.id.dataBinding lets the binding be found again
                    // from the root view.
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for fragment_synopsis_cta_bottom_sheet is invalid. Received: " + tag);
            case 2:
                if ("layout/item_cta_action_0".equals(tag)) {
                    // Four slots are collected here, indexes 0 to 3, with index 0 being the
                    // ConstraintLayout root.
                    Object[] bindings = ListItemBinding.mapBindings(lifecycle, view, 4, null, ListItemBinding.sViewsWithIds);
                    View background = (View) bindings[1];
                    ImageView icon = (ImageView) bindings[3];
                    TextView label = (TextView) bindings[2];
                    ListItemBinding binding = new ListItemBinding(lifecycle, view, background);
                    binding.dirtyFlags = -1L;
                    ((ConstraintLayout) bindings[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for item_cta_action is invalid. Received: " + tag);
            case 3:
                if ("layout/item_synopsis_vod_0".equals(tag)) {
                    // Six slots are collected here, indexes 0 to 5. The overlay and indicator
                    // views are the ones handed to the constructor.
                    Object[] bindings = ItemSynopsisVodBinding.mapBindings(lifecycle, view, 6, null, ItemSynopsisVodBinding.VIEWS_WITH_IDS);
                    ImageView poster = (ImageView) bindings[1];
                    View overlay = (View) bindings[5];
                    TextView title = (TextView) bindings[2];
                    TextView subtitle = (TextView) bindings[3];
                    View indicator = (View) bindings[4];
                    ItemSynopsisVodBinding binding = new ItemSynopsisVodBinding(lifecycle, view, overlay, indicator);
                    binding.dirtyFlags = -1L;
                    ((ConstraintLayout) bindings[0]).setTag(null);
                    binding.setRootTag(view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for item_synopsis_vod is invalid. Received: " + tag);
            // The table only holds 1 to 3, so this is reached only for values outside it. It keeps
            // the switch total.
            default:
                return null;
        }
    }

    @Override // unnamed.DataBinderMapper
    public final ViewDataBinding getDataBinder(DataBindingComponent lifecycle, View[] views, int layoutId) {
        // This overload never builds a binding. It returns null for an empty array, an unknown
        // layout or a tagged first view. It throws only when a known layout's first view has no
        // tag.
        if (views.length == 0) {
            return null;
        }
        int i = layoutIds.get(layoutId);
        if (i <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }
}
