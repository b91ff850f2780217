/*
 * Data binding for a layout whose root LinearLayout holds two TextViews, filled from a TextItem's
 * two string resource ids. Changes are tracked as bits in dirtyFlags: setVariable and field change
 * notifications set bit 1, invalidateAll sets bit 2, and executeBindings consumes the bits under
 * the object lock before writing the text.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ItemTextBinding extends BaseItemTextBinding {
    public final TextView textFirst;
    public final TextView textSecond;
    public long dirtyFlags;

    public ItemTextBinding(DataBindingComponent lifecycleOwner, View view) {
        super(1, view, lifecycleOwner);
        // Overwritten with 2 by invalidateAll at the end of the constructor.
        this.dirtyFlags = -1L;
        // Three views are mapped: index 0 is the root layout and indexes 1 and 2 are the text
        // views; their tags are cleared after lookup.
        Object[] bindings = ViewDataBinding.mapBindings(
                lifecycleOwner,
                view,
                3,
                null,
                null
        );
        ((LinearLayout) bindings[0]).setTag(null);
        this.textFirst = (TextView) bindings[1];
        this.textFirst.setTag(null);
        this.textSecond = (TextView) bindings[2];
        this.textSecond.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Reading and resetting under the lock means a change that arrives during binding sets
        // fresh bits for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        TextItem v = (TextItem) this.item;
        int textFirst = 0;
        int textSecond = 0;
        // Either bit triggers a rebind: after setVariable alone the flags are 1, and 1 & 3 is
        // nonzero, so both texts are set.
        boolean hasAnyTextEnabled = (dirtyFlags & 3) != 0;
        if (hasAnyTextEnabled) {
            textFirst = v != null ? v.firstTextRes : 0;
            textSecond = v != null ? v.secondTextRes : 0;
        }
        if (hasAnyTextEnabled) {
            this.textFirst.setText(textFirst);
            this.textSecond.setText(textSecond);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        if (localFieldId != 0) {
            return false;
        }
        TextItem v = (TextItem) obj;
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
            return true;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only variable id 14 is accepted; other ids return false and change nothing.
        if (14 == variableId) {
            TextItem v = (TextItem) variable;
            updateRegistration(0, v);
            this.item = v;
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            notifyPropertyChanged(14);
            requestRebind();
            return true;
        }
        return false;
    }
}
