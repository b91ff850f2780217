/*
 * A binding for an overlay item that accepts an ItemModel under variable id 14 and tracks its
 * changes in dirty bits: bit 1 for item field changes and bit 2 for invalidateAll. executeBindings
 * only clears the bits and writes nothing to any view.
 */
package unnamed;

import android.view.View;

public final class OverlayItemBinding extends OverlayItemBindingBase {
    public long dirtyFlags;

    public OverlayItemBinding(int localFieldCount, View root, Object b) {
        super(localFieldCount, root, b);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // This sets bit 2 and replaces any pending bit 1.
            this.dirtyFlags = 2L;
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
        boolean handled;
        // The cast throws ClassCastException if id 14 carries anything other than an ItemModel;
        // any other id returns false.
        switch (variableId) {case 14:ItemModel item = (ItemModel)variable;handled = true;break;default:handled = false;break;}

        return handled;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        boolean changed = false;
        // Only observed field 0 is passed on to onChangeItem; any other local field reports no
        // change.
        switch (localFieldId) {case 0:changed = this.onChangeItem(((ItemModel)object), fieldId);break;default:}

        return changed;
    }

    private boolean onChangeItem(ItemModel item, int fieldId) {
        boolean changed = false;
        // fieldId 0 sets bit 1 and reports a change; any other fieldId reports none.
        switch (fieldId) {case 0:synchronized(this){this.dirtyFlags |= 1L;changed = true;}break;
            default:}

        return changed;}

    @Override
    public final void executeBindings() {
        // Clearing every bit under the lock is the whole binding pass, so hasPendingBindings turns
        // false.
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }
}
