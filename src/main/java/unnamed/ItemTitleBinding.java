/*
 * Binds a TitleItemModel to a clickable container and a title TextView, refreshing them lazily
 * through bits in dirtyFlags. Bit 0x1 marks a changed model and bit 0x2 a full rebind.
 * executeBindings takes and clears the bits under the lock, refreshes the title if either bit is
 * set, and attaches the click handler only for 0x2.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class ItemTitleBinding extends AbstractFrameHolder implements ClickHandler2.Listener {
    public final ClickHandler2 clickCallback;

    public long dirtyFlags;

    public ItemTitleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    // Receives the mapped views: the container and the title text.
    private ItemTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (FrameLayout)bindings[0], (TextView)bindings[1]);
        // The -1 is replaced by 2 in requestRebind at the end of the constructor, so the first
        // bind sets both the click listener and the title.
        this.dirtyFlags = -1L;
        this.container.setTag((Object)null);
        final Object placeholderView = this.placeholder;
        ((TextView)placeholderView).setTag((Object)null);
        this.setRootTag(root);
        // Id 1 is handed to the handler; onClickCallback ignores the id it receives.
        this.clickCallback = new ClickHandler2(this, 1);
        this.requestRebind();
    }

    @Override
    public final void onClickCallback(final int n) {
        final TitleItemModel host = (TitleItemModel)this.host;
        // A click before a model is bound, or on a model without onItemClick, does nothing.
        if (host != null) {
            final ContentCallback<ContentItem, Unit> onItemClick = host.onItemClick;
            if (onItemClick != null) {
                onItemClick.invoke(host.item);
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final TitleItemModel host = (TitleItemModel)this.host;
        // For example, after setVariable the flags are 0x1, so n is 1 and the title is read again,
        // while the 0x2 test below fails and the listener is not set again.
        final long n = dirtyFlags & 0x3L;
        String title = null;
        if (n != 0L) {
            ContentItem item;
            if (host != null) {
                item = host.item;
            }
            else {
                item = null;
            }
            if (item != null) {
                title = item.getTitle();
            }
        }
        if ((dirtyFlags & 0x2L) != 0x0L) {
            this.container.setOnClickListener(this.clickCallback);
        }
        if (n != 0L) {
            final TextView textView = (TextView)this.placeholder;
            TextBindings.setText(textView, title);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void requestRebind() {
        synchronized (this) {
            // Assigns rather than ORs, which drops a pending 0x1; the title still refreshes
            // because executeBindings checks both bits.
            this.dirtyFlags = 2L;
        }
        this.scheduleRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final int fieldId, final Object o) {
        // Only a change from the model at local field 0 with field id 0 marks the title stale, and
        // the return value says whether anything was marked.
        if (localFieldId != 0) {
            return false;
        }
        final TitleItemModel model = (TitleItemModel)o;
        boolean changed = false;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final boolean setVariable(final int n, final Object o) {
        // Variable id 14 is the only one accepted; registering the model at local field 0 routes
        // its later changes to onFieldChange.
        if (14 == n) {
            final TitleItemModel model = (TitleItemModel)o;
            this.updateRegistration(0, model);
            this.host = model;
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            this.notifyPropertyChanged(14);
            this.scheduleRebind();
            return true;
        }
        return false;
    }
}
