/*
 * Data-binding class for a device row that binds no variables and only keeps one dirty flag, which
 * invalidation sets and executing bindings clears.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import yiuo.mobile.tv.R;

public final class DeviceRowBinding extends DeviceRowBindingBase {
    /**
     * Maps the row's four view ids to the fixed indices 1 through 4.
     */
    public static final SparseIntArray idIndexMap;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        idIndexMap = sparseIntArray;
        sparseIntArray.put(R.id.divider, 1);
        sparseIntArray.put(R.id.device, 2);
        sparseIntArray.put(R.id.lastTime, 3);
        sparseIntArray.put(R.id.label, 4);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The flag is set before the rebind request, so hasPendingBindings reports true until
            // executeBindings clears it.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        // No observed field change ever triggers a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        return true;
    }

    public DeviceRowBinding(DataBindingComponent lifecycle2, View view, View view2) {
        super(lifecycle2, view, view2);
    }
}
