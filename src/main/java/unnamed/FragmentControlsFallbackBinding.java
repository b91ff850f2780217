/*
 * Data binding for a layout with no variables or expressions, whose only state is dirtyFlags:
 * invalidateAll sets it to 1 and asks for a rebind, executeBindings clears it, and
 * hasPendingBindings is true just between the two. setVariable and onFieldChange always return
 * false, so no variable or observed field is accepted.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of fragment_controls_fallback: the fallback controls' root, with no bound views. */
public final class FragmentControlsFallbackBinding extends ScreenBinding {
    /**
     * Read and written only under this object's lock; any nonzero value means a rebind is pending.
     */
    public long dirtyFlags;

    public FragmentControlsFallbackBinding(int localFieldCount, View view, DataBindingComponent bindingComponent) {
        super(bindingComponent, view, localFieldCount);
    }

    /** The mapper's access to the bound views of the layout. */
    public static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        return ViewDataBinding.mapBindings(bindingComponent, root, numBindings, includes, viewsWithIds);
    }

    @Override
    public void setRootTag(View view) {
        super.setRootTag(view);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // Called after the lock is released; the rebind it asks for ends in executeBindings, which
        // clears the flag.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
