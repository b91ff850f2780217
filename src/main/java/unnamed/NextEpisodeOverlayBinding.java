/*
 * Binds a next-episode overlay layout to its view model. The constructor maps the layout's views
 * and creates two click listeners; executeBindings copies the view model's visibility value to the
 * container and attaches the listeners. Changes are tracked in mDirtyFlags: bit 1 marks a
 * visibility data change, bit 2 a new view model and bit 4 a full invalidation. Setters set a bit
 * and request a rebind, and executeBindings clears all bits under the same lock.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import yiuo.mobile.tv.R;

public final class NextEpisodeOverlayBinding extends NextEpisodeOverlayBindingBase {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final FrameLayout nextEpisodeContainer;
    public final onNextClickListener2 onCloseClickListener;
    public final onNextClickListener2 onNextClickListener;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Maps the episode title view to binding index 3 in the array of four that mapBindings
        // fills.
        sparseIntArray.put(R.id.tv_next_episode, 3);
    }

    public NextEpisodeOverlayBinding(DataBindingComponent lifecycle2, View view) {
        this(lifecycle2, view, ViewDataBinding.mapBindings(lifecycle2, view, 4, null, sViewsWithIds));
    }

    private NextEpisodeOverlayBinding(DataBindingComponent lifecycle2, View view, Object[] bindings) {
        super(lifecycle2, view, (TextView) bindings[2], (TextView) bindings[1]);
        this.mDirtyFlags = -1L;
        TextView nextEpisodeText = (TextView) bindings[3];
        this.closeButton.setTag(null);
        this.nextButton.setTag(null);
        FrameLayout frameLayout = (FrameLayout) bindings[0];
        this.nextEpisodeContainer = frameLayout;
        frameLayout.setTag(null);
        setRootTag(view);
        // The two listeners differ only in the id passed: 1 for next and 2 for close.
        this.onNextClickListener = new onNextClickListener2(this, 1);
        this.onCloseClickListener = new onNextClickListener2(this, 2);
        invalidateAll();
    }

    @Override
    public final void setViewModel(NextEpisodeOverlayViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        NextEpisodeOverlayViewModel viewModel = this.viewModel;
        // Any of the three bits recomputes visibility. For example, setViewModel sets 2; 2 & 7 is
        // nonzero but 2 & 4 is zero, so the listeners are not reattached.
        long j2 = j & 7;
        int visibility = 0;
        if (j2 != 0) {
            androidx.lifecycle.p visibilityData = viewModel != null ? viewModel.visibility : null;
            // Registers the data as local field 0, so its later changes reach onFieldChange and
            // set bit 1.
            updateLiveDataRegistration(0, visibilityData);
            // A null view model or null value unboxes to 0, which leaves the container visible.
            visibility = ViewDataBinding.safeUnbox(visibilityData != null ? (Integer) visibilityData.d() : null);
        }
        if ((j & 4) != 0) {
            this.closeButton.setOnClickListener(this.onCloseClickListener);
            this.nextButton.setOnClickListener(this.onNextClickListener);
        }
        if (j2 != 0) {
            this.nextEpisodeContainer.setVisibility(visibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        if (i != 0) {
            return false;
        }
        // Only the view model's visibility data is observed
        if (i2 == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        if (5 != i) {
            return false;
        }
        setViewModel((NextEpisodeOverlayViewModel) obj);
        return true;
    }
}
