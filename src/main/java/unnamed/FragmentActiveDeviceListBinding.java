package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import yiuo.mobile.tv.R;

/** Binding of fragment_active_device_list (the device-limit sheet): its device list. */
public final class FragmentActiveDeviceListBinding {
    private final View root;
    public final RecyclerView recyclerView;

    private FragmentActiveDeviceListBinding(View root) {
        this.root = root;
        this.recyclerView = root.findViewById(R.id.recyclerView);
    }

    public static FragmentActiveDeviceListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentActiveDeviceListBinding(inflater.inflate(R.layout.fragment_active_device_list, parent, attachToParent));
    }

    public View getRoot() {
        return root;
    }
}
