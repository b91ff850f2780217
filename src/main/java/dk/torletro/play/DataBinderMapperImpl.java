/*
 * Maps this module's layout resource ids to their generated bindings, and lists the mappers of
 * other modules. The static table turns a layout id into a small key: 1 is content info, 2 is
 * playback and 3 is player. getDataBinder reads that key, then uses the root view's tag to pick
 * the portrait or landscape binding class. It builds the binding, clears the child tags, stores
 * the binding on the view and invalidates it. Layout ids missing from the table return null.
 */
package dk.torletro.play;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import unnamed.FragmentContentInfoBindingImpl;
import unnamed.FragmentContentInfoBindingLandImpl;
import unnamed.FragmentPlayerBindingImpl;
import unnamed.FragmentPlayerBindingLandImpl;
import unnamed.PlayerOverlayBinding;

import yiuo.mobile.tv.R;

public class DataBinderMapperImpl extends unnamed.DataBinderMapper {
    /**
     * Keys are layout resource ids and values are the case numbers 1 to 3. SparseIntArray.get
     * returns 0 for an absent key, and both getDataBinder overloads treat 0 as not handled.
     */
    public static final SparseIntArray layoutIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray(3);
        layoutIds = sparseIntArray;
        sparseIntArray.put(R.layout.fragment_content_info, 1);
        sparseIntArray.put(R.layout.fragment_playback, 2);
        sparseIntArray.put(R.layout.fragment_player, 3);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Mappers of other modules, returned alongside this one so their layouts can be bound as
        // well; the capacity of 5 matches the five entries added.
        ArrayList arrayList = new ArrayList(5);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new dk.soltanex.bingeview.ui.DataBinderMapperImpl());
        arrayList.add(new dk.soltanex.player.tracks.DataBinderMapperImpl());
        arrayList.add(new dk.soltanex.ui.DataBinderMapperImpl());
        arrayList.add(new dk.torletro.base.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int i) {
        // An unknown layout id gives 0 here, so the method skips to the final return null.
        int layoutId = layoutIds.get(i);
        if (layoutId > 0) {
            // The tag names the layout folder the view was inflated from, e.g.
            // "layout-land/fragment_player_0" selects the landscape class. A known layout with no
            // tag throws rather than returning null.
            Object tag = view.getTag();
            if (tag != null) {
                if (layoutId != 1) {
                    if (layoutId == 2) {
                        // Playback has only a portrait variant, so any other tag is rejected.
                        if ("layout/fragment_playback_0".equals(tag)) {
                            return new PlayerOverlayBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_playback is invalid. Received: " + tag);
                    }
                    if (layoutId == 3) {
                        if ("layout-land/fragment_player_0".equals(tag)) {
                            // The scan fills 6 slots. The root ConstraintLayout sits at index 0
                            // and the toolbar at index 2 here, but at index 1 in the portrait scan
                            // below.
                            Object[] landBindings = FragmentPlayerBindingLandImpl.mapBindings(bindingComponent, view, 6, null, FragmentPlayerBindingLandImpl.viewsWithIds);
                            FragmentPlayerBindingLandImpl landBinding = new FragmentPlayerBindingLandImpl(bindingComponent, view, (ConstraintLayout) landBindings[0], (Toolbar) landBindings[2]);
                            // Marks every flag dirty, so the first bind evaluates every
                            // expression.
                            landBinding.dirtyFlags = -1L;
                            ((ConstraintLayout) landBindings[0]).setTag(null);
                            // Stores the binding on the root view under R.id.dataBinding after the
                            // root's layout tag has been cleared.
                            view.setTag(R.id.dataBinding, landBinding);
                            landBinding.invalidateAll();
                            return landBinding;
                        }
                        if (!"layout/fragment_player_0".equals(tag)) {
                            throw new IllegalArgumentException("The tag for fragment_player is invalid. Received: " + tag);
                        }
                        Object[] bindings = FragmentPlayerBindingImpl.mapBindings(bindingComponent, view, 6, null, FragmentPlayerBindingImpl.viewsWithIds);
                        FragmentPlayerBindingImpl binding = new FragmentPlayerBindingImpl(bindingComponent, view, (ConstraintLayout) bindings[0], (Toolbar) bindings[1]);
                        binding.dirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        view.setTag(R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    // Only reached if a layout id maps to a key other than 2 or 3; the table holds
                    // only keys 1 to 3.
                    return null;
                } else if ("layout-land/fragment_content_info_0".equals(tag)) {
                    // The landscape content info maps only its root; the constructor gets no child
                    // views.
                    Object[] landBindings = FragmentContentInfoBindingLandImpl.mapBindings(bindingComponent, view, 1, null, null);
                    FragmentContentInfoBindingLandImpl landBinding = new FragmentContentInfoBindingLandImpl(bindingComponent, view, 0, null, (ConstraintLayout) landBindings[0], null, null, null);
                    landBinding.dirtyFlags = -1L;
                    ((ConstraintLayout) landBindings[0]).setTag(null);
                    view.setTag(R.id.dataBinding, landBinding);
                    landBinding.invalidateAll();
                    return landBinding;
                } else {
                    if (!"layout/fragment_content_info_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for fragment_content_info is invalid. Received: " + tag);
                    }
                    // The portrait scan fills 5 slots: the root at 0, ImageViews at 1 and 3, and
                    // TextViews at 2 and 4. Each one's tag is cleared before the binding is
                    // stored.
                    Object[] bindings = FragmentContentInfoBindingImpl.mapBindings(bindingComponent, view, 5, null, null);
                    FragmentContentInfoBindingImpl binding = new FragmentContentInfoBindingImpl(bindingComponent, view, 5, (ImageView) bindings[1], (ConstraintLayout) bindings[0], (ImageView) bindings[3], (TextView) bindings[4], (TextView) bindings[2]);
                    binding.dirtyFlags = -1L;
                    ((ImageView) bindings[1]).setTag(null);
                    ((ConstraintLayout) bindings[0]).setTag(null);
                    ((ImageView) bindings[3]).setTag(null);
                    ((TextView) bindings[4]).setTag(null);
                    ((TextView) bindings[2]).setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
            }
            // Reached only for a known layout whose root view has no tag.
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int i) {
        // This is the multi-root overload, and an empty array returns null.
        if (views.length == 0) {
            return null;
        }
        // An unknown layout returns null, and so does a known layout whose first view has a tag,
        // because no layout here is built from several roots. Only a known layout with an untagged
        // first view throws.
        if (layoutIds.get(i) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }
}
