/*
 * Data-binding class for a page-link tile made of a root ConstraintLayout, an ImageView and a
 * TextView. It shows the icon resource and content title taken from a PageLinkIconPresenter, and
 * forwards clicks on the root to the presenter's onClick function. The dirtyFlags bits record
 * pending work: bit 1 means the presenter changed and bit 2 means a full rebind. setVariable,
 * onFieldChange and invalidateAll set these bits under a lock. executeBindings snapshots the bits,
 * clears them, and applies only the affected updates.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import dk.torletro.navigation.ui.pagelink.PageLinkIconPresenter;

public final class PageLinkIconBinding extends BasePageLinkIconBinding implements ClickCallback.Listener {
    public final ClickCallback callback;
    /**
     * Starts with all bits set until the constructor's invalidateAll replaces it with 2.
     */
    public long dirtyFlags = -1L;

    public PageLinkIconBinding(DataBindingComponent bindingComponent, View view) {
        // Three bound views are mapped from the root view, in the order the private constructor
        // casts them.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, null));
    }

    // The bound views are looked up once and handed to the superclass constructor.
    private PageLinkIconBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (ConstraintLayout) bindings[0], (ImageView) bindings[1], (TextView) bindings[2]);
        this.rootLayout.setTag(null);
        this.imageView.setTag(null);
        this.textView.setTag(null);
        setRootTag(view);
        // Clicks on the root go through this callback with id 1 to onClick.
        this.callback = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Only notifications for field 0, which is the registered presenter, with property id 0
        // mark the presenter dirty; all others are ignored.
        if (i != 0) {
            return false;
        }
        PageLinkIconPresenter pageLinkIconPresenter = (PageLinkIconPresenter) obj;
        if (i2 != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // Taking and resetting the flags inside the lock means changes that arrive during
            // binding are kept for the next pass.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        PageLinkIconPresenter pageLinkIconPresenter = this.presenter;
        // Masking with 3 makes both a presenter change and a full rebind refresh the icon and
        // text. After invalidateAll the flags are 2, and 2 & 3 is nonzero.
        long presenterFlags = 3L & flags;
        String title = null;
        // With no presenter or no content, the icon resource stays 0 and the title stays null.
        int iconRes = 0;
        if (presenterFlags != 0L) {
            ContentItem contentItem;
            if (pageLinkIconPresenter != null) {
                iconRes = pageLinkIconPresenter.getIconRes();
                contentItem = pageLinkIconPresenter.getContent();
            } else {
                contentItem = null;
            }
            if (contentItem != null) {
                title = contentItem.getTitle();
            }
        }
        // The click listener is attached only on a full rebind, because the callback object never
        // changes.
        if ((flags & 2L) != 0L) {
            this.rootLayout.setOnClickListener(this.callback);
        }
        if (presenterFlags != 0L) {
            ImageView imageView = this.imageView;
            Intrinsics.checkNotNullParameter(imageView, "imageView");
            imageView.setImageResource(iconRes);
            TextViewBindingAdapter.setText(this.textView, title);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This assigns 2 instead of OR-ing it in, which is harmless because bit 2 alone still
            // triggers every update.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // Only variable id 14, the presenter, is accepted; any other id returns false so the
        // caller knows it was not set.
        if (14 != i) {
            return false;
        }
        PageLinkIconPresenter pageLinkIconPresenter = (PageLinkIconPresenter) obj;
        // Registering the presenter as field 0 routes its change notifications back through
        // onFieldChange.
        updateRegistration(0, pageLinkIconPresenter);
        this.presenter = pageLinkIconPresenter;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(14);
        requestRebind();
        return true;
    }

    @Override
    public final void onClick(int i) {
        PageLinkIconPresenter pageLinkIconPresenter = this.presenter;
        if (pageLinkIconPresenter != null) {
            Function1<ContentItem, Unit> function1 = pageLinkIconPresenter.getOnClick();
            // The click is dropped when there is no presenter or it has no onClick function.
            // Otherwise the presenter's current content is passed to that function.
            if (function1 != null) {
                ContentItem contentItem = pageLinkIconPresenter.getContent();
                function1.invoke(contentItem);
            }
        }
    }
}
