/*
 * Binds a live-TV controls layout to a LiveTvPlayerControlsComponent. Six Boolean LiveData on the
 * component drive the visibility of five buttons and one icon, and isLive is handed with two click
 * listeners to ClickBindingAdapter. Five clicks are routed back to component methods through
 * onPosition. Changes arrive in onFieldChange or setComponent, which set bits in dirtyFlags;
 * executeBindings later reads and clears those bits and touches only the views whose inputs
 * changed.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import dk.soltanex.player.ui.LiveTvPlayerControlsComponent;

import yiuo.mobile.tv.R;

public class LiveTvControlsBinding extends LiveTvControlsBindingBase implements PositionClickListener.PositionCallback {
    /**
     * Holds the ids of views that have no binding expression. Those views fill slots 7 to 10 of
     * the bindings array, which the constructor passes to the base class alongside the tagged
     * slots.
     */
    public static final SparseIntArray VIEW_ID_MAP;
    /**
     * Each PositionClickListener holds this binding and an id, and a click comes back to
     * onPosition with that id: 1 go live, 2 controls, 3 channel list, 4 next item, 5 restart.
     */
    public final PositionClickListener controlsListener;
    /**
     * Bits 1, 2, 4, 8, 16 and 32 mark isPlaying, isControlsVisible, isSeekable, isPaused,
     * isCastActive and isLive as changed, matching local ids 0 to 5. Bit 64 marks a new component
     * and bit 256 a full rebind. Every read-modify-write of this field happens under the binding's
     * monitor.
     */
    public long dirtyFlags;
    public final PositionClickListener goLiveListener;
    public final PositionClickListener restartListener;
    public final PositionClickListener channelListListener;
    public final PositionClickListener nextItemListener;

    private LiveTvControlsBinding(DataBindingComponent localLifecycleOwner, View view, Object[] bindings) {
        // The 6 is the number of local observables, one per LiveData registered in
        // executeBindings.
        super(localLifecycleOwner, view, 6, (ImageView) bindings[6], (ImageView) bindings[3], (ImageView) bindings[2], (ImageView) bindings[8], (ImageView) bindings[4], (LinearLayout) bindings[10], (FrameLayout) bindings[1], (FrameLayout) bindings[9], (FrameLayout) bindings[5], (ComposeView) bindings[7]);
        this.dirtyFlags = -1;
        this.notPlayingIcon.setTag(null);
        this.channelListButton.setTag(null);
        this.controlsButton.setTag(null);
        this.nextItemButton.setTag(null);
        this.goLiveButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.restartButton.setTag(null);
        this.setRootTag(view);
        this.controlsListener = new PositionClickListener(this, 2);
        this.goLiveListener = new PositionClickListener(this, 1);
        this.channelListListener = new PositionClickListener(this, 3);
        this.nextItemListener = new PositionClickListener(this, 4);
        this.restartListener = new PositionClickListener(this, 5);
        // The -1 set above is replaced here by 256 alone, so the first pass runs every block
        // through the 0x100 bit, including listener setup.
        this.invalidateAll();
    }

    @Override
    public final void setComponent(LiveTvPlayerControlsComponent liveTvPlayerControlsComponent) {
        // Bit 64 is part of every mask in executeBindings. A new component therefore re-reads and
        // re-registers all six LiveData but does not re-attach the click listeners.
        this.component = liveTvPlayerControlsComponent;
        synchronized (this) {
            this.dirtyFlags |= 64L;
        }
        this.notifyPropertyChanged(19);
        this.requestRebind();
    }

    @Override
    public final void onPosition(int sourceId) {
        // Every case ignores the click when no component is set; an id outside 1 to 5 does
        // nothing.
        switch (sourceId) {
            case 1:
                LiveTvPlayerControlsComponent liveTvPlayerControlsComponent = this.component;
                if (liveTvPlayerControlsComponent != null) {
                    liveTvPlayerControlsComponent.goLive();
                    break;
                }
                break;
            case 2:
                LiveTvPlayerControlsComponent liveTvPlayerControlsComponent2 = this.component;
                if (liveTvPlayerControlsComponent2 != null) {
                    liveTvPlayerControlsComponent2.showControls();
                    break;
                }
                break;
            case 3:
                LiveTvPlayerControlsComponent liveTvPlayerControlsComponent3 = this.component;
                if (liveTvPlayerControlsComponent3 != null) {
                    liveTvPlayerControlsComponent3.showChannelList();
                    break;
                }
                break;
            case 4:
                LiveTvPlayerControlsComponent liveTvPlayerControlsComponent4 = this.component;
                if (liveTvPlayerControlsComponent4 != null) {
                    liveTvPlayerControlsComponent4.showNextItem();
                    break;
                }
                break;
            case 5:
                LiveTvPlayerControlsComponent liveTvPlayerControlsComponent5 = this.component;
                if (liveTvPlayerControlsComponent5 != null) {
                    liveTvPlayerControlsComponent5.restartFromBeginning();
                    break;
                }
                break;
        }
    }

    @Override
    public final void executeBindings() {
        // Zero equals View.VISIBLE, so notPlayingIcon stays visible whenever playing is false,
        // because only the playing case overwrites this value.
        int notPlayingIconVisibility = 0;
        int channelListVisibility = 0;
        int controlsVisibility = 0;
        int nextItemVisibility = 0;
        int goLiveVisibility = 0;
        int restartVisibility = 0;
        boolean isLive = false;
        long flags;
        // The flags are copied and cleared in one locked step. A change that lands during the rest
        // of this pass sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        LiveTvPlayerControlsComponent liveTvPlayerControlsComponent = this.component;
        // 0x17F covers bits 1 to 64 plus 256; without any of these bits no LiveData is read.
        if ((0x17F & flags) != 0L) {
            androidx.lifecycle.LiveData castStateLiveData;
            int playing;
            // 0x141 is isPlaying (1), a new component (64) or a full rebind (256). When only
            // isPaused changes, bit 8 is set, so this block is skipped and only the 0x148 block
            // and the controlsButton update run.
            if ((flags & 0x141L) != 0L) {
                if (liveTvPlayerControlsComponent != null) {
                    castStateLiveData = liveTvPlayerControlsComponent.isPlaying;
                } else {
                    castStateLiveData = null;
                }
                // The registration is refreshed before the value is read, so observers follow the
                // current component's LiveData. With no component, null is registered and
                // safeUnbox(null) gives false.
                this.updateLiveDataRegistration(0, castStateLiveData);
                if (ViewDataBinding.safeUnbox(castStateLiveData != null ? (Boolean) castStateLiveData.getValue() : null)) {
                    playing = 1;
                } else {
                    playing = 0;
                }
                if ((flags & 0x141L) != 0L) {
                    if (playing != 0) {
                        flags |= 0x10400L;
                    } else {
                        flags |= 0x8200L;
                    }
                }
                // While playing, nextItemButton is shown and notPlayingIcon is hidden; otherwise
                // the button is GONE.
                if (playing != 0) {
                    nextItemVisibility = View.VISIBLE;
                } else {
                    nextItemVisibility = View.GONE;
                }
                if (playing != 0) {
                    notPlayingIconVisibility = View.GONE;
                }
            }
            int controlsVisible;
            if ((flags & 0x142L) != 0L) {
                if (liveTvPlayerControlsComponent != null) {
                    castStateLiveData = liveTvPlayerControlsComponent.isControlsVisible;
                } else {
                    castStateLiveData = null;
                }
                this.updateLiveDataRegistration(1, castStateLiveData);
                if (ViewDataBinding.safeUnbox(castStateLiveData != null ? (Boolean) castStateLiveData.getValue() : null)) {
                    controlsVisible = 1;
                } else {
                    controlsVisible = 0;
                }
                if ((flags & 0x142L) != 0L) {
                    if (controlsVisible != 0) {
                        flags |= 0x1000L;
                    } else {
                        flags |= 0x800L;
                    }
                }
                // goLiveButton is VISIBLE only while isControlsVisible holds true, and GONE
                // otherwise.
                if (controlsVisible != 0) {
                    goLiveVisibility = View.VISIBLE;
                } else {
                    goLiveVisibility = View.GONE;
                }
            }
            int seekable;
            if ((flags & 0x144L) != 0L) {
                if (liveTvPlayerControlsComponent != null) {
                    castStateLiveData = liveTvPlayerControlsComponent.isSeekable;
                } else {
                    castStateLiveData = null;
                }
                this.updateLiveDataRegistration(2, castStateLiveData);
                if (ViewDataBinding.safeUnbox(castStateLiveData != null ? (Boolean) castStateLiveData.getValue() : null)) {
                    seekable = 1;
                } else {
                    seekable = 0;
                }
                if ((flags & 0x144L) != 0L) {
                    if (seekable != 0) {
                        flags |= 0x4000L;
                    } else {
                        flags |= 0x2000L;
                    }
                }
                // channelListButton is VISIBLE only while isSeekable holds true.
                if (seekable != 0) {
                    channelListVisibility = View.VISIBLE;
                } else {
                    channelListVisibility = View.GONE;
                }
            }
            int paused;
            if ((flags & 0x148L) != 0L) {
                if (liveTvPlayerControlsComponent != null) {
                    castStateLiveData = liveTvPlayerControlsComponent.isPaused;
                } else {
                    castStateLiveData = null;
                }
                this.updateLiveDataRegistration(3, castStateLiveData);
                if (ViewDataBinding.safeUnbox(castStateLiveData != null ? (Boolean) castStateLiveData.getValue() : null)) {
                    paused = 1;
                } else {
                    paused = 0;
                }
                if ((flags & 0x148L) != 0L) {
                    if (paused != 0) {
                        flags |= 0x100000L;
                    } else {
                        flags |= 0x80000L;
                    }
                }
                // controlsButton is VISIBLE only while isPaused holds true.
                if (paused != 0) {
                    controlsVisibility = View.VISIBLE;
                } else {
                    controlsVisibility = View.GONE;
                }
            }
            int castActive;
            if ((flags & 0x150L) != 0L) {
                if (liveTvPlayerControlsComponent != null) {
                    castStateLiveData = liveTvPlayerControlsComponent.isCastActive;
                } else {
                    castStateLiveData = null;
                }
                this.updateLiveDataRegistration(4, castStateLiveData);
                if (ViewDataBinding.safeUnbox(castStateLiveData != null ? (Boolean) castStateLiveData.getValue() : null)) {
                    castActive = 1;
                } else {
                    castActive = 0;
                }
                if ((flags & 0x150L) != 0L) {
                    if (castActive != 0) {
                        flags |= 0x40000L;
                    } else {
                        flags |= 0x20000L;
                    }
                }
                // restartButton is VISIBLE only while isCastActive holds true.
                if (castActive != 0) {
                    restartVisibility = View.VISIBLE;
                } else {
                    restartVisibility = View.GONE;
                }
            }
            if ((flags & 0x160L) != 0L) {
                if (liveTvPlayerControlsComponent != null) {
                    castStateLiveData = liveTvPlayerControlsComponent.isLive;
                } else {
                    castStateLiveData = null;
                }
                this.updateLiveDataRegistration(5, castStateLiveData);
                // isLive keeps its false default unless bits 32, 64 or 256 are set.
                isLive = ViewDataBinding.safeUnbox(castStateLiveData != null ? (Boolean) castStateLiveData.getValue() : null);
            }
        }
        if ((flags & 0x141L) != 0L) {
            this.notPlayingIcon.setVisibility(notPlayingIconVisibility);
            this.nextItemButton.setVisibility(nextItemVisibility);
        }
        if ((flags & 0x144L) != 0L) {
            this.channelListButton.setVisibility(channelListVisibility);
        }
        if ((flags & 0x160L) != 0L) {
            // The channel list and controls buttons get their listeners together with isLive
            // through ClickBindingAdapter, on each pass where isLive's bits are set.
            ClickBindingAdapter.setOnClickAndEnabled(this.channelListButton, this.channelListListener, isLive);
            ClickBindingAdapter.setOnClickAndEnabled(this.controlsButton, this.controlsListener, isLive);
        }
        if ((flags & 0x148L) != 0L) {
            this.controlsButton.setVisibility(controlsVisibility);
        }
        // click listeners are only attached on a full rebind
        if ((flags & 0x100L) != 0L) {
            this.nextItemButton.setOnClickListener(this.nextItemListener);
            this.goLiveButton.setOnClickListener(this.goLiveListener);
            this.restartButton.setOnClickListener(this.restartListener);
        }
        if ((flags & 0x142L) != 0L) {
            this.goLiveButton.setVisibility(goLiveVisibility);
        }
        if ((flags & 0x150L) != 0L) {
            this.restartButton.setVisibility(restartVisibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including a change waiting for its pass, counts as pending.
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 256 replaces any other pending bits, which is fine because 256 alone
            // satisfies every mask in executeBindings.
            this.dirtyFlags = 256L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the index given to updateLiveDataRegistration, and each id sets its
        // own bit, so id 3 sets bit 8. Only fieldId 0 is acted on, and returning true tells the
        // framework to schedule a rebind.
        switch (localFieldId) {
            default: {
                return false;
            }
            case 5: {
                androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 32L;
                    }
                    return true;
                }
                return false;
            }
            case 4: {
                androidx.lifecycle.LiveData liveData2 = (androidx.lifecycle.LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 16L;
                    }
                    return true;
                }
                return false;
            }
            case 3: {
                androidx.lifecycle.LiveData liveData2 = (androidx.lifecycle.LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 8L;
                    }
                    return true;
                }
                return false;
            }
            case 2: {
                androidx.lifecycle.LiveData liveData2 = (androidx.lifecycle.LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 4L;
                    }
                    return true;
                }
                return false;
            }
            case 1: {
                androidx.lifecycle.LiveData liveData2 = (androidx.lifecycle.LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2L;
                    }
                    return true;
                }
                return false;
            }
            case 0: {
                androidx.lifecycle.LiveData liveData2 = (androidx.lifecycle.LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1L;
                    }
                    return true;
                }
                return false;
            }
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Id 19 sets the component. Id 16 is cast to OnSeekBarChangeListener and reported as
        // handled. Any other id returns false.
        if (19 == variableId) {
            this.setComponent((LiveTvPlayerControlsComponent) variable);
        } else {
            if (16 != variableId) {
                return false;
            }
            SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = (SeekBar.OnSeekBarChangeListener) variable;
        }
        return true;
    }

    public LiveTvControlsBinding(DataBindingComponent lifecycleOwner, View view) {
        // mapBindings fills an 11-slot array: tagged views by their tags, and the views in
        // VIEW_ID_MAP at slots 7 to 10.
        this(lifecycleOwner, view, ViewDataBinding.mapBindings(lifecycleOwner, view, 11, null, LiveTvControlsBinding.VIEW_ID_MAP));
    }

    static {
        (VIEW_ID_MAP = new SparseIntArray()).put(R.id.seekBar, 7);
        LiveTvControlsBinding.VIEW_ID_MAP.put(R.id.buttonStartOver, 8);
        LiveTvControlsBinding.VIEW_ID_MAP.put(R.id.middleContainer, 9);
        LiveTvControlsBinding.VIEW_ID_MAP.put(R.id.channelList, 10);
    }
}
