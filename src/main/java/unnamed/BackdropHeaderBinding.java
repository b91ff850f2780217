/*
 * Data-binding class for a header layout that keeps one dirty-flag word guarded by the instance
 * lock: h clears it, k reports whether any bit is set, and l sets it to 1 and then calls q. o
 * returns false for every change notification, and w returns true for any id and value.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import yiuo.mobile.tv.R;

public final class BackdropHeaderBinding extends BackdropHeaderBindingBase {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.backdrop, 1);
        BackdropHeaderBinding.sViewsWithIds.put(R.id.header, 2);
        BackdropHeaderBinding.sViewsWithIds.put(R.id.subheader, 3);
        BackdropHeaderBinding.sViewsWithIds.put(R.id.topStroke, 4);
        BackdropHeaderBinding.sViewsWithIds.put(R.id.bottomStroke, 5);
    }

    public BackdropHeaderBinding(final DataBindingComponent lifecycle2, final View view, final View view1, final View view2) {
        super(lifecycle2, view, view1, view2);
    }

    @Override
    public final void h() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean k() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void l() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // q is called after the lock is released, so it runs without holding this object's
        // monitor.
        this.q();
    }

    @Override
    public final boolean o(final int n, final int n2, final Object o) {
        return false;
    }

    @Override
    public final boolean w(final int n, final Object o) {
        return true;
    }
}
