/*
 * A binding for a device list item that tracks no variables. setVariable accepts every id, field
 * changes are ignored, and executeBindings only clears the bit that invalidateAll sets. The static
 * table records indices 1 to 5 for five view ids.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import yiuo.mobile.tv.R;

public final class ListItemBinding2 extends DeviceItemBinding {
    public long dirtyFlags;
    public static final SparseIntArray viewIdIndices;

    public ListItemBinding2(int localFieldCount, View root, Object bindingComponent) {
        super(localFieldCount, root, bindingComponent);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returning true tells callers that every variable id was handled, although nothing is
        // stored.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing under the lock makes hasPendingBindings report false until the next
            // invalidateAll.
            this.dirtyFlags = 0L;
        }
    }

    static {
        // The table is filled once in the static initializer, so all instances share the same
        // mapping.
        viewIdIndices = new SparseIntArray();
        viewIdIndices.put(R.id.divider, 1);
        viewIdIndices.put(R.id.device, 2);
        viewIdIndices.put(R.id.lastTime, 3);
        viewIdIndices.put(R.id.remove, 4);
        viewIdIndices.put(R.id.loading, 5);
    }
}
