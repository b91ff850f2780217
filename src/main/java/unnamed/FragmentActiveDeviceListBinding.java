/*
 * Holds the device-limit sheet's root layout and list as handed in by the caller. inflate lets
 * DataBindingUtil build the binding, and the call site's expected type fixes its type.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import yiuo.mobile.tv.R;

/** Data binding of fragment_active_device_list (the device-limit sheet), as the Android build would generate it: its device list. */
public final class FragmentActiveDeviceListBinding extends PlainBinding {
    public static final SparseIntArray sIncludes = new SparseIntArray();

    static {
        // Records the list's view id together with index 1.
        sIncludes.put(R.id.recyclerView, 1);
    }

    public long mDirtyFlags;
    public final LinearLayout layout;
    public final RecyclerView recyclerView;

    public FragmentActiveDeviceListBinding(DataBindingComponent bindingComponent, View root, LinearLayout layout, RecyclerView recyclerView) {
        super(bindingComponent, root);
        this.layout = layout;
        this.recyclerView = recyclerView;
    }

    /** Inflates the layout through the app's binder mapper (the device_limitation_ui module's). */
    public static FragmentActiveDeviceListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The generic return is cast to this type. With attachToParent true, the root is added to
        // the parent.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_active_device_list, parent, attachToParent);
    }
}
