/*
 * Binds a playback-controls layout to a PlaybackControlsComponent view model. Four LiveData
 * booleans drive the visibility of the images and the compose view, and the enabled state of two
 * clickable images. Changes are recorded as dirty bits: onFieldChange sets them for LiveData
 * updates, and setViewModel and invalidateAll set them directly. executeBindings later updates
 * only the views those bits select. Clicks come back through four PositionClickListener instances
 * into onPosition, which forwards them to the current view model. A null view model is tolerated
 * throughout: its values read as false and clicks are dropped.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import yiuo.mobile.tv.R;

public class PlayerControlsBinding extends BaseViewBinding implements PositionClickListener.PositionCallback {
    /**
     * Maps the two untagged view ids to their slots in the array that mapBindings returns. The
     * constructor casts slots 6 and 7 to FrameLayout and View.
     */
    public static final SparseIntArray VIEW_ID_TAGS;
    /**
     * Bit layout: 0x1 showControls, 0x2 showThirdImage, 0x4 showFourthImage and 0x8
     * imagesClickable changed, 0x10 new view model, 0x20 full refresh. Every access holds
     * synchronized(this).
     */
    public long dirtyFlags;
    /**
     * Listener ids 1 to 4 select the case in onPosition. callbackOne is attached to fourthImage
     * and callbackTwo to thirdImage; callbackThree and callbackFour go on the first and second
     * images.
     */
    public final PositionClickListener callbackOne;
    public final PositionClickListener callbackTwo;
    public final PositionClickListener callbackThree;
    public final PositionClickListener callbackFour;
    
    static {
        VIEW_ID_TAGS = new SparseIntArray();
        VIEW_ID_TAGS.put(R.id.playPauseContainer, 6);
        VIEW_ID_TAGS.put(R.id.bottomNav, 7);
    }
    
    public PlayerControlsBinding(DataBindingComponent owner, View view) {
        // 8 is the number of view slots mapBindings fills, and the private constructor indexes the
        // resulting array.
        this(owner, view, ViewDataBinding.mapBindings(owner, view, 8, null, VIEW_ID_TAGS));
    }

    private PlayerControlsBinding(DataBindingComponent owner, View view, Object[] ids) {
        super(owner, view, (View)ids[7],
                (ImageView)ids[4], 
                (ImageView)ids[5], 
                (ImageView)ids[3], 
                (ImageView)ids[2],
                (FrameLayout)ids[6],
                (ComposeView)ids[1]);
        // invalidateAll overwrites this at the end of the constructor, leaving only the
        // full-refresh bit 0x20.
        dirtyFlags = -1L;
        firstImage.setTag(null);
        secondImage.setTag(null);
        thirdImage.setTag(null);
        fourthImage.setTag(null);
        ((ConstraintLayout)ids[0]).setTag(null);
        composeView.setTag(null);
        setRootTag(view);
        callbackTwo = new PositionClickListener(this, 2);
        callbackFour = new PositionClickListener(this, 4);
        callbackThree = new PositionClickListener(this, 3);
        callbackOne = new PositionClickListener(this, 1);
        // Schedules the first full pass, which also installs the fixed click listeners guarded by
        // bit 0x20.
        invalidateAll();
    }
    
    @Override
    public final void executeBindings() {
        long flags;
        // Takes a snapshot of the bits and clears them under the lock. A change that arrives while
        // views are being updated then sets fresh bits for a later pass instead of being lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        
        PlaybackControlsComponent viewModel = this.viewModel;

        int playVisibility = 0;
        int nextVisibility = 0;
        int prevVisibility = 0;
        boolean loading = false;
        // 0x3f covers every input bit. Each mask below is one LiveData bit plus 0x10 and 0x20, so
        // a new view model or a full refresh re-reads all four values. Example: if only
        // showThirdImage fires, dirtyFlags is 0x2, so only the 0x32 block and thirdImage's
        // visibility update run.
        if ((0x3fL & flags) != 0L) {
            if ((0x31L & flags) != 0L) {
                androidx.lifecycle.LiveData state = viewModel != null ? viewModel.showControls : null;
                // Slot 0 here matches case 0 in onFieldChange, so a later change to this LiveData
                // sets bit 0x1.
                updateLiveDataRegistration(0, state);
                // With no view model or no value, safeUnbox yields false, so the controls become
                // INVISIBLE.
                boolean shown = ViewDataBinding.safeUnbox(state != null ? (Boolean)state.getValue() : null);
                if ((0x31L & flags) != 0L) {
                    flags |= shown ? 0x800L : 0x400L;
                }
                // Hidden as INVISIBLE, so the layout keeps its space.
                prevVisibility = shown ? View.VISIBLE : View.INVISIBLE;
            }
            if ((0x32L & flags) != 0L) {
                androidx.lifecycle.LiveData state = viewModel != null ? viewModel.showThirdImage : null;
                updateLiveDataRegistration(1, state);
                boolean shown = ViewDataBinding.safeUnbox(state != null ? (Boolean)state.getValue() : null);
                if ((0x32L & flags) != 0L) {
                    flags |= shown ? 0x200L : 0x100L;
                }
                nextVisibility = shown ? View.VISIBLE : View.INVISIBLE;
            }
            if ((0x34L & flags) != 0L) {
                androidx.lifecycle.LiveData state = viewModel != null ? viewModel.showFourthImage : null;
                updateLiveDataRegistration(2, state);
                boolean shown = ViewDataBinding.safeUnbox(state != null ? (Boolean)state.getValue() : null);
                if ((0x34L & flags) != 0L) {
                    flags |= shown ? 0x80L : 0x40L;
                }
                playVisibility = shown ? View.VISIBLE : View.INVISIBLE;
            }
            if ((0x38L & flags) != 0L) {
                androidx.lifecycle.LiveData state = viewModel != null ? viewModel.imagesClickable : null;
                updateLiveDataRegistration(3, state);
                loading = ViewDataBinding.safeUnbox(state != null ? (Boolean)state.getValue() : null);
            }
        }
        
        // The first two images have fixed listeners, so they are set only on a full refresh, which
        // first happens in the constructor.
        if ((0x20L & flags) != 0L) {
            firstImage.setOnClickListener(this.callbackThree);
            secondImage.setOnClickListener(this.callbackFour);
        }
        if ((0x31L & flags) != 0L) {
            firstImage.setVisibility(prevVisibility);
            secondImage.setVisibility(prevVisibility);
            composeView.setVisibility(prevVisibility);
        }
        if ((0x32L & flags) != 0L) {
            thirdImage.setVisibility(nextVisibility);
        }
        if ((0x38L & flags) != 0L) {
            // The imagesClickable value is passed as the enabled flag for the third and fourth
            // images together with their listeners; false, including the null view model case, is
            // passed the same way.
            ClickBindingAdapter.setOnClickAndEnabled(thirdImage, this.callbackTwo, loading);
            ClickBindingAdapter.setOnClickAndEnabled(fourthImage, this.callbackOne, loading);
        }
        if ((0x34L & flags) != 0L) {
            fourthImage.setVisibility(playVisibility);
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        // Returns true while any dirty bit is set, that is, until executeBindings has consumed
        // them.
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
            // Assigns rather than ORs, because 0x20 alone already selects every block in
            // executeBindings.
            this.dirtyFlags = 0x20L;
        }
        this.requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(int index, Object param, int flag) {
        // index is the slot passed to updateLiveDataRegistration, and slot n sets bit 1 << n; for
        // example, slot 3 (imagesClickable) sets 0x8. Only flag 0 counts as a change; any other
        // flag or slot returns false.
        switch (index) {
            case 0:
                androidx.lifecycle.LiveData livedata1 = (androidx.lifecycle.LiveData)param;
                switch (flag) {
                    case 0:
                        synchronized (this) {
                            this.dirtyFlags |= 0x1L;
                            return true;
                        }
                }
                return false;
            case 1:
                androidx.lifecycle.LiveData livedata2 = (androidx.lifecycle.LiveData)param;
                switch (flag) {
                    case 0:
                        synchronized (this) {
                            this.dirtyFlags |= 0x2L;
                            return true;
                        }
                }
                return false;
            case 2:
                androidx.lifecycle.LiveData livedata3 = (androidx.lifecycle.LiveData)param;
                switch (flag) {
                    case 0:
                        synchronized (this) {
                            this.dirtyFlags |= 0x4L;
                            return true;
                        }
                }
                return false;
            case 3:
                androidx.lifecycle.LiveData livedata4 = (androidx.lifecycle.LiveData)param;
                switch (flag) {
                    case 0:
                        synchronized (this) {
                            this.dirtyFlags |= 0x8L;
                            return true;
                        }
                }
                return false;
            default:
                return false;
        }
    }
    
    @Override
    public final boolean setVariable(int variableId, Object value) {
        boolean handled = false;
        // 19 is the only variable id this binding accepts, the same id that setViewModel reports
        // through notifyPropertyChanged. Other ids return false, marking them as not handled.
        if (19 == variableId) {
            handled = true;
            PlaybackControlsComponent param = (PlaybackControlsComponent)value;
            setViewModel(param);
        }
        return handled;
    }

    @Override
    public final void setViewModel(PlaybackControlsComponent viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x10 is part of every per-LiveData mask, so the next pass re-registers and re-reads
            // all four LiveData values of the new model.
            this.dirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(19);
        this.requestRebind();
    }
    
    @Override
    public final void onPosition(int viewId) {
        // Each case reads the view model at click time and does nothing if it is null. Ids 1 and 2
        // post PlayerSessionEvent.Ended and Prepared, wrapped in Event, to playerEvents; ids 3 and
        // 4 call the model's click methods. Any other id is ignored.
        switch (viewId) {
            case 1: {
                PlaybackControlsComponent content = viewModel;
                if (content != null) {
                    content.playerEvents.setValue(new Event<>(PlayerSessionEvent.Ended.INSTANCE));
                }
                return;
            }
            case 2: {
                PlaybackControlsComponent content = viewModel;
                if (content != null) {
                    content.playerEvents.setValue(new Event<>(PlayerSessionEvent.Prepared.INSTANCE));
                }
                return;
            }
            case 3: {
                PlaybackControlsComponent viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onFirstImageClick();
                }
                return;
            }
            case 4: {
                PlaybackControlsComponent viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onSecondImageClick();
                }
            }
        }
    }
}
