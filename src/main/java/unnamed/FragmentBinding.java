/*
 * Data binding for a layout with a clickable FrameLayout and a title TextView, driven by a
 * TitleItemViewModel. Pending work is kept as bits in dirtyFlags, changed only under the instance
 * lock: bit 1 marks a view-model change (from setVariable or onFieldChange), and bit 2 marks a
 * full invalidation. executeBindings takes and clears the bits, then refreshes the title for
 * either bit and attaches the click listener only for bit 2. Clicks go to onClickCallback, which
 * passes the view model's item to its onClick callback when both are non-null.
 */
package unnamed;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class FragmentBinding extends FragmentBindingBase implements BindingClickListener.Listener {
    public long dirtyFlags = -1L;
    public final BindingClickListener clickListener;

    public FragmentBinding(BindingComponent component, View view) {
        // Asks mapBindings for two bound views, which the private constructor reads by index.
        this(component, view, ViewDataBinding.mapBindings(component, view, 2, null, null));
    }

    // Views found by mapping the layout: [0] the clickable container, [1] the title text.
    private FragmentBinding(BindingComponent component, View view, Object[] bindings) {
        super(component, view, (FrameLayout) bindings[0], (TextView) bindings[1]);
        this.container.setTag(null);
        this.titleText.setTag(null);
        setRootTag(view);
        this.clickListener = new BindingClickListener(this, 1);
        // invalidateAll sets dirtyFlags to 2 and requests a rebind, so the first executeBindings
        // attaches the listener and sets the title.
        invalidateAll();
    }

    @Override
    public final void onClickCallback(int sourceId) {
        TitleItemViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            ContentCallback<ContentItem, Unit> contentCallback = viewModel.onClick;
            if (contentCallback != null) {
                contentCallback.invoke(viewModel.item);
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            // Reading and clearing the flags under one lock keeps any change made during binding
            // for the next pass.
            this.dirtyFlags = 0L;
        }
        TitleItemViewModel viewModel = this.viewModel;
        // Example: dirty 1 refreshes only the title; dirty 2 refreshes the title and also attaches
        // the click listener.
        long titleDirty = dirty & 3;
        String title = null;
        if (titleDirty != 0) {
            // A null view model or null item leaves title null, and null is passed to setText.
            ContentItem contentItem = viewModel != null ? viewModel.item : null;
            if (contentItem != null) {
                title = contentItem.getTitle();
            }
        }
        if ((dirty & 2) != 0) {
            this.container.setOnClickListener(this.clickListener);
        }
        if (titleDirty != 0) {
            TextBinding.setText(this.titleText, title);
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
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        // Only field 0 of registration 0, the view model, is tracked; anything else returns false
        // and marks nothing dirty.
        if (localFieldId != 0) {
            return false;
        }
        TitleItemViewModel viewModel = (TitleItemViewModel) obj;
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, Object obj) {
        // Only variable id 14 is accepted; updateRegistration(0, ...) routes the new model's
        // property changes to onFieldChange with localFieldId 0.
        if (14 != variableId) {
            return false;
        }
        TitleItemViewModel viewModel = (TitleItemViewModel) obj;
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(14);
        requestRebind();
        return true;
    }
}
