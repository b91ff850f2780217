/*
 * Binds the channel-sorting screen's progress bar and retry layout to a SortChannelsViewModel,
 * deriving loading and error flags from its state through mapped LiveData. Setters and change
 * callbacks only set bits in mDirtyFlags and request a rebind; executeBindings later takes and
 * clears those bits under the lock and updates only the views whose inputs changed. The included
 * offline-retry binding is kept in step: it is invalidated, given the lifecycle owner, checked for
 * pending work and executed along with this one.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import yiuo.mobile.tv.R;

public final class SortChannelsBinding extends ViewBindingBase  {
    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new IncludedLayouts(7);
        sIncludes.setIncludes(2, 
            new String[] {"layout_offline_retry"},
            new int[] {3},
            new int[] {R.layout.layout_offline_retry});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.toolbar_title, 5);
        sViewsWithIds.put(R.id.channelSortList, 6);
    }
    /**
     * Dirty bits: 0x1 the loading LiveData (local field 0), 0x2 the offline-retry binding, 0x4 the
     * error LiveData (local field 2), 0x8 a new view model and 0x10 a full invalidation.
     */
    public long mDirtyFlags;
    private dk.torletro.tvuniverse.sortchannels.SortChannelsViewModel mLoadingViewModel;
    private androidx.lifecycle.p mViewModelLoading;
    private dk.torletro.tvuniverse.sortchannels.SortChannelsViewModel mErrorViewModel;
    private androidx.lifecycle.p mViewModelError;

    public SortChannelsBinding(LifecycleComponent component, View root, RecyclerView channelSortList, RecyclerHolder offlineRetry, FrameLayout retryLayout, ProgressBar progressBar, Toolbar toolbar) {
        super(component, root, channelSortList, offlineRetry, retryLayout, progressBar, toolbar);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so earlier bits are replaced by the full-invalidation
                // bit, which every mask in executeBindings includes.
                mDirtyFlags = 16L;
        }
        offlineRetry.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (offlineRetry.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 18, the view model, is accepted; any other id returns false and changes
        // nothing.
        if (18 == variableId) {
            setViewModel((dk.torletro.tvuniverse.sortchannels.SortChannelsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(final dk.torletro.tvuniverse.sortchannels.SortChannelsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Marks 0x8, which is in both the progress and retry masks, so a new view model
            // refreshes both views.
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(18);
        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        offlineRetry.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final int fieldId, final Object object) {
        // Local fields 0 and 2 are the mapped loading and error LiveData registered in
        // executeBindings, and 1 is the included binding; only fieldId 0 marks a field dirty.
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelState((androidx.lifecycle.p) object, fieldId);
        case 1 :
            return onChangeOfflineRetry((RecyclerHolder) object, fieldId);
        case 2 :
            return onChangeViewModelError((androidx.lifecycle.p) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.lifecycle.p ViewModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOfflineRetry(RecyclerHolder OfflineRetry, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelError(androidx.lifecycle.p ViewModelError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Bits are read and cleared together under the lock, so a change arriving during
            // binding sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        dk.torletro.tvuniverse.sortchannels.SortChannelsViewModel viewModel = this.viewModel;
        int retryVisibility = 0;
        int progressVisibility;

        // 0x1d is the union of 0x19 (loading, new view model, full) and 0x1c (error, new view
        // model, full); an error change 0x4 skips the progress part because 0x4 & 0x19 is 0.
        if ((dirtyFlags & 0x1dL) != 0) {
            long progressFlags = dirtyFlags & 0x19L;
            if (progressFlags != 0) {
                androidx.lifecycle.p viewModelLoading;
                if (viewModel != null) {
                    // The mapped LiveData is rebuilt only when the view model instance changes, so
                    // rebinding the same model reuses it and its registration.
                    if (viewModel != mLoadingViewModel) {
                        mLoadingViewModel = viewModel;
                        mViewModelLoading = LiveDataTransformations.map(viewModel.state, new LoadingStateMapper(1));
                    }
                    viewModelLoading = mViewModelLoading;
                } else {
                    viewModelLoading = null;
                }
                // Registered as local field 0, so later changes of this mapped value come back
                // through onFieldChange as bit 0x1.
                updateLiveDataRegistration(0, viewModelLoading);
                boolean loading = safeUnbox(viewModelLoading != null ? (Boolean) viewModelLoading.d() : null);
                if (progressFlags != 0) {
                    dirtyFlags |= loading ? 0x100L : 0x80L;
                }
                if (!loading) {
                    progressVisibility = View.GONE;
                } else {
                    progressVisibility = View.VISIBLE;
                }
            } else {
                progressVisibility = View.VISIBLE;
            }
            long retryFlags = dirtyFlags & 0x1cL;
            if (retryFlags != 0) {
                androidx.lifecycle.p viewModelError;
                if (viewModel != null) {
                    if (viewModel != mErrorViewModel) {
                        mErrorViewModel = viewModel;
                        mViewModelError = LiveDataTransformations.map(viewModel.state, new ErrorStateMapper(7));
                    }
                    viewModelError = mViewModelError;
                } else {
                    viewModelError = null;
                }
                updateLiveDataRegistration(2, viewModelError);
                boolean error = safeUnbox(viewModelError != null ? (Boolean) viewModelError.d() : null);
                if (retryFlags != 0) {
                    dirtyFlags |= error ? 0x40L : 0x20L;
                }
                // retryVisibility starts at VISIBLE (0) and turns GONE only when the error flag is
                // false.
                if (!error) {
                    retryVisibility = View.GONE;
                }
            }
        } else {
            progressVisibility = View.VISIBLE;
        }

        // Each view is set only when its own mask has bits; a loading change 0x1 updates the
        // progress bar but leaves the retry layout alone.
        if ((dirtyFlags & 0x1cL) != 0) {
            this.retryLayout.setVisibility(retryVisibility);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.progressBar.setVisibility(progressVisibility);
        }
        // The included retry binding runs last on every pass, even when this binding had no dirty
        // bits.
        offlineRetry.executePendingBindings();
    }
}
