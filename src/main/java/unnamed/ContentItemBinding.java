/*
 * Binds a ListPresenter to a RecyclerView through Android data binding. Setting the item, or a
 * change reported by it, sets a dirty bit and requests a rebind. executeBindings later takes and
 * clears the bits under the object's lock, reads the presenter's content description, shelf
 * scales, first visible position and focus, and pushes them to the RecyclerView. Bit 1 marks the
 * item and bit 2 marks a full invalidation.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public final class ContentItemBinding extends ContentItemBindingBase {
    public long dirtyFlags;

    public ContentItemBinding(DataBindingComponent _bindingComponent, View _root, RecyclerView recyclerView) {
        super(_bindingComponent, _root, recyclerView);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, so bit 1 is cleared, but executeBindings masks with 3,
            // so bit 2 alone still refreshes every item-derived value.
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
        // Only variable id 14 (the item) is accepted; any other id returns false so the caller
        // knows it was not handled.
        switch (variableId) {case 14:this.bindItem(((ListPresenter)variable));handled = true;break;default:handled = false;break;}

        return handled;
    }

    @Override
    public final void bindItem(ListPresenter item) {
        // Registers the presenter as observed field 0, so its property changes reach onFieldChange
        // with localFieldId 0.
        this.updateRegistration(0, item);
        this.item = item;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(14);
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        boolean changed = false;
        switch (localFieldId) {case 0:changed = this.onChangeItem(((ListPresenter)object), fieldId);break;default:}

        return changed;
    }

    private boolean onChangeItem(ListPresenter item, int fieldId) {
        boolean changed = false;
        // Only fieldId 0 marks the item dirty; any other fieldId from the presenter returns false
        // and schedules nothing.
        switch (fieldId) {case 0:synchronized(this){this.dirtyFlags |= 1L;changed = true;}break;
            default:}

        return changed;}

    @Override
    public final void executeBindings() {
        long flags = 0L;
        // Flags are read and cleared together under the lock, so a change that arrives during the
        // bind sets fresh bits for another pass.
        synchronized(this) {flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ListPresenter item = this.item;
        // Example: flags 2 from invalidateAll or 1 from bindItem both give nonzero itemFlags;
        // flags 0 skips the view update entirely.
        long itemFlags = flags & 3L;
        String contentDescription = null;
        List<ShelfScale> shelfScales = null;
        int firstVisiblePosition = 0;
        boolean hasFocus = false;
        // A null item with dirty flags still updates the view, with a null description, null
        // scales, position 0 and no focus.
        if (itemFlags != 0L && item != null) {
            contentDescription = item.contentDescription;shelfScales = item.shelfScales;
            firstVisiblePosition = item.firstVisiblePosition;
            hasFocus = item.hasFocus;
        }if (itemFlags != 0L) {
            // The content description is written only when ViewDataBinding.SDK_INT is 4 or higher;
            // the RecyclerViewBindings call below is not gated.
            if (ViewDataBinding.SDK_INT >= 4) {
                this.recyclerView.setContentDescription(contentDescription);
            }

            RecyclerViewBindings.bind(this.recyclerView, shelfScales, firstVisiblePosition, hasFocus);
        }}
}
