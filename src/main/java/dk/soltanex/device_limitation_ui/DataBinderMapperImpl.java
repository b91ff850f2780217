/*
 * Turns an inflated view of one of three device-list layouts into its generated binding object. A
 * static sparse array maps each layout resource ID to an index from 1 to 3, and getDataBinder uses
 * that index to pick a branch; unknown layouts give null. Each branch checks that the root view's
 * tag names the expected layout, reads the views collected by mapBindings, builds the binding,
 * clears the consumed tag, attaches the binding to the root and invalidates it.
 */
package dk.soltanex.device_limitation_ui;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import unnamed.ItemDeviceBinding;
import unnamed.FragmentActiveDeviceListBinding;
import unnamed.PrimaryDeviceBinding;
import kotlin.jvm.internal.Intrinsics;

import yiuo.mobile.tv.R;

public class DataBinderMapperImpl extends unnamed.DataBinderMapper {
    /**
     * Keys are layout resource IDs and values are branch indices; a missing key reads as 0, which
     * getDataBinder treats as not handled.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(3);

    static {
        layoutIds.put(R.layout.fragment_active_device_list, 1);
        layoutIds.put(R.layout.item_device, 2);
        layoutIds.put(R.layout.primary_device, 3);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList arrayList = new ArrayList(3);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new dk.soltanex.ui.DataBinderMapperImpl());
        arrayList.add(new dk.torletro.base.DataBinderMapperImpl());
        return arrayList;
    }

    @Override // unnamed.DataBinderMapper
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int i) {
        Object[] mapBindings;
        PrimaryDeviceBinding primaryDeviceBinding;
        // For example, R.layout.item_device reads 2 and takes the item_device branch, while a
        // layout ID not put in the static block reads 0 and returns null before the tag is
        // touched.
        int i2 = layoutIds.get(i);
        if (i2 <= 0) {
            return null;
        }
        // Only known layouts reach this check, so for them an untagged view fails with a
        // RuntimeException instead of returning null.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (i2 == 1) {
            if ("layout/fragment_active_device_list_0".equals(tag)) {
                // mapBindings collects 2 views here: index 0 is the root LinearLayout and index 1
                // the RecyclerView, matching the constructor arguments.
                mapBindings = FragmentActiveDeviceListBinding.mapBindings(bindingComponent, view, 2, null, FragmentActiveDeviceListBinding.sIncludes);
                RecyclerView recyclerView = (RecyclerView) mapBindings[1];
                LinearLayout linearLayout = (LinearLayout) mapBindings[0];
                FragmentActiveDeviceListBinding fragmentActiveDeviceListBinding = new FragmentActiveDeviceListBinding(bindingComponent, view, linearLayout, recyclerView);
                // -1L sets every bit of the dirty flags before invalidateAll.
                fragmentActiveDeviceListBinding.mDirtyFlags = -1L;
                // The tag was already matched above, so it is cleared and the binding takes its
                // place under R.id.dataBinding.
                fragmentActiveDeviceListBinding.layout.setTag(null);
                view.setTag(R.id.dataBinding, fragmentActiveDeviceListBinding);
                fragmentActiveDeviceListBinding.invalidateAll();
                return fragmentActiveDeviceListBinding;
            }
            throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for fragment_active_device_list is invalid. Received: ", tag));
        } else if (i2 == 2) {
            if ("layout/item_device_0".equals(tag)) {
                // Six views are collected for item_device, indexed 0 to 5, with the
                // ConstraintLayout root at index 0.
                mapBindings = ItemDeviceBinding.mapBindings(bindingComponent, view, 6, null, ItemDeviceBinding.sViewsWithIds);
                View view2 = (View) mapBindings[1];
                TextView textView = (TextView) mapBindings[2];
                ImageView imageView = (ImageView) mapBindings[4];
                TextView textView2 = (TextView) mapBindings[3];
                ProgressBar progressBar = (ProgressBar) mapBindings[5];
                ItemDeviceBinding itemDeviceBinding = new ItemDeviceBinding(0, view, bindingComponent);
                itemDeviceBinding.divider = view2;
                itemDeviceBinding.mDirtyFlags = -1L;
                ((ConstraintLayout) mapBindings[0]).setTag(null);
                // setRootTag attaches the binding to the root view, doing for this layout what the
                // fragment branch does with setTag.
                itemDeviceBinding.setRootTag(view);
                itemDeviceBinding.invalidateAll();
                return itemDeviceBinding;
            }
            throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for item_device is invalid. Received: ", tag));
        } else if (i2 != 3) {
            return null;
        } else {
            if ("layout/primary_device_0".equals(tag)) {
                // Five views are collected for primary_device, indexed 0 to 4; index 0 is the
                // ConstraintLayout root and index 1 the view passed to the constructor.
                mapBindings = PrimaryDeviceBinding.mapBindings(bindingComponent, view, 5, null, PrimaryDeviceBinding.sViewsWithIds);
                View view3 = (View) mapBindings[1];
                TextView textView3 = (TextView) mapBindings[2];
                AppCompatTextView appCompatTextView = (AppCompatTextView) mapBindings[4];
                TextView textView4 = (TextView) mapBindings[3];
                primaryDeviceBinding = new PrimaryDeviceBinding(bindingComponent, view, view3);
                primaryDeviceBinding.mDirtyFlags = -1L;
                ((ConstraintLayout) mapBindings[0]).setTag(null);
                primaryDeviceBinding.setRootTag(view);
                primaryDeviceBinding.invalidateAll();
                return primaryDeviceBinding;
            }
            throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for primary_device is invalid. Received: ", tag));
        }
    }

    @Override // unnamed.DataBinderMapper
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] viewArr, int i) {
        // No binding is built from several root views: an empty array or unknown layout returns
        // null, and a known layout only has its first view's tag checked, throwing if absent,
        // before null is returned.
        if (viewArr.length != 0 && layoutIds.get(i) > 0) {
            if (viewArr[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
            return null;
        }
        return null;
    }
}
