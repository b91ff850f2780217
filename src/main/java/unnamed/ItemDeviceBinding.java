/*
 * Binding class for a device row layout that records five view ids and hands its root to
 * PlainBinding.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import yiuo.mobile.tv.R;

/** Data binding of item_device, as the Android build would generate it: a registered device's row under its divider. */
public class ItemDeviceBinding extends PlainBinding {
    /**
     * A static table of view id to index, 1 to 5, built once when the class loads and shared by
     * every instance.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.divider, 1);
        sViewsWithIds.put(R.id.device, 2);
        sViewsWithIds.put(R.id.lastTime, 3);
        sViewsWithIds.put(R.id.remove, 4);
        sViewsWithIds.put(R.id.loading, 5);
    }

    public long mDirtyFlags;
    public View divider;

    public ItemDeviceBinding(int localFieldCount, View root, Object bindingComponent) {
        super(bindingComponent, root);
    }
}
