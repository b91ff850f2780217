/*
 * Data binding for a list row whose only state is a dirty-flag word: invalidateAll sets it,
 * hasPendingBindings reports it and executeBindings clears it, each under the object's lock.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import yiuo.mobile.tv.R;

public final class ListItemBinding extends ListItemBindingBase {
    /**
     * Maps the divider, name and icon view ids to binding indices 1 to 3.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.divider, 1);
        sparseIntArray.put(R.id.name, 2);
        sparseIntArray.put(R.id.icon, 3);
    }

    public long dirtyFlags;

    public ListItemBinding(DataBindingComponent bindingComponent, View root, View view) {
        super(bindingComponent, root, view);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int fieldIndex, Object object, int fieldId) {
        return false;
    }

    /**
     * Returns true for every variable id and stores nothing.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
