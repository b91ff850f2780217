/*
 * Data binding for a toolbar layout with no bound variables. It keeps a single dirty flag under
 * the object's lock, never reports a field change as needing a rebind, and treats every onChange
 * call as handled.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import yiuo.mobile.tv.R;

public final class ToolbarDataBinding extends ToolbarBinding {
    /**
     * Maps five layout view ids to the indices 1 through 5.
     */
    public static final SparseIntArray VIEW_ID_INDEX;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_ID_INDEX = sparseIntArray;
        sparseIntArray.put(R.id.toolbar, 1);
        sparseIntArray.put(R.id.playerContainer, 2);
        sparseIntArray.put(R.id.bingeViewContainer, 3);
        sparseIntArray.put(R.id.contentContainer, 4);
        sparseIntArray.put(R.id.controlsContainer, 5);
    }

    @Override // unnamed.ToolbarBinding
    public final void clearDirtyFlags() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override // unnamed.ToolbarBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // unnamed.ToolbarBinding
    public final void requestRebind() {
        // The flag is set under the lock, but the rebind is scheduled after the lock is released.
        // hasPendingBindings reports true until clearDirtyFlags resets the flag to 0.
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        scheduleRebind();
    }

    @Override // unnamed.ToolbarBinding
    public final boolean onFieldChange(int localFieldId, int binderIndex, Object obj) {
        return false;
    }

    @Override // unnamed.ToolbarBinding
    public final boolean onChange(int localFieldId, Object obj) {
        return true;
    }

    public ToolbarDataBinding(DataBindingComponent lifecycle2, View view, ConstraintLayout constraintLayout, Toolbar toolbar) {
        super(lifecycle2, view, constraintLayout, toolbar);
    }
}
