/*
 * Data-binding holder for a subtitle panel whose image view sends a dismiss request. mapBindings
 * fills a four-slot array (root, image, title, list); bind and requestRebind set bits in
 * mDirtyFlags and schedule a rebind, and executeBindings later clears and acts on them. A click
 * reaches _internalCallbackOnClick through mCallback31 and posts a single true event to the bound
 * item's dismissRequested value.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import yiuo.mobile.tv.R;

public final class SubtitlePanelBinding extends BaseRecyclerViewHolder implements BindingClickListener.Listener {
    /**
     * Maps the title and list view IDs to slots 2 and 3 of the bindings array.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final BindingClickListener mCallback31;
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.subtitle_title, 2);
        sViewsWithIds.put(R.id.subtitle_list, 3);
    }

    public SubtitlePanelBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private SubtitlePanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[1], (RecyclerView) bindings[3]);
        TextView subtitleTitle = (TextView) bindings[2];
        // -1 marks every bit dirty until requestRebind below replaces it with 2.
        this.mDirtyFlags = -1;
        ((BaseRecyclerViewHolder) this).imageView.setTag((Object) null);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        bindRoot(root);
        this.mCallback31 = new BindingClickListener(this);
        requestRebind();
    }

    @Override
    public final void bind(SessionRepository item) {
        this.item = item;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(18);
        scheduleRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId) {
        SessionRepository mItem = this.item;
        if (mItem != null) {
            mItem.panelEvents.dismissRequested.setValue(new SingleEvent<>(Boolean.TRUE));
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Flags are read and cleared under the lock, so a concurrent bind's bit is either seen now
        // or kept for the next pass. Only bit 2 from requestRebind attaches the click listener;
        // bit 1 from bind is cleared with no further work.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        if ((dirtyFlags & 2) != 0) {
            ((BaseRecyclerViewHolder) this).imageView.setOnClickListener(this.mCallback31);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void requestRebind() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        scheduleRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variableValue) {
        if (18 != variableId) {
            return false;
        }
        bind((SessionRepository) variableValue);
        return true;
    }
}
