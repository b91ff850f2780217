/*
 * Holds a device row's divider view and a static table of three view ids, which is filled once
 * when the class loads. The binding component and root view go straight to the base class.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import yiuo.mobile.tv.R;

/** Data binding of primary_device, as the Android build would generate it: this device's row under its divider. */
public class PrimaryDeviceBinding extends PlainBinding {
    /**
     * This is a shared static, so every instance reads the same three entries that the static
     * block below puts in.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.divider, 1);
        sViewsWithIds.put(R.id.device, 2);
        sViewsWithIds.put(R.id.lastTime, 3);
    }

    public long mDirtyFlags;
    public final View divider;

    public PrimaryDeviceBinding(DataBindingComponent bindingComponent, View root, View divider) {
        super(bindingComponent, root);
        this.divider = divider;
    }
}
