/*
 * Binds the live-TV player controls layout to a LiveTvPlayerControlsComponent. The binding
 * observes seven LiveData flags on the component, and each change marks a dirty bit through
 * onFieldChange. executeBindings later reads those bits, re-reads only the affected flags, and
 * updates view visibility and enabled state to match. Clicks come back as PositionClickListener
 * ids into onPosition, which forwards them to whatever component is set at click time. Setters and
 * change notifications only record dirty bits and request a rebind; they never touch views
 * directly.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import dk.soltanex.player.ui.LiveTvPlayerControlsComponent;

public final class LiveTvPlayerControlsBinding extends LiveTvPlayerControlsBindingBase implements PositionClickListener.PositionCallback {
    /**
     * Bit map of pending work. Bits 0 to 6 (values 1 to 64) are the LiveData flags registered as
     * local fields 0 to 6, bit 7 (128) is the component, and bit 9 (512) means refresh everything.
     * The -1 start value is replaced by 512 once the constructor calls invalidateAll. All access
     * is under synchronized(this), so a bit set while executeBindings runs is not lost when that
     * method clears the field.
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;
    public final FrameLayout controlsFrame;
    public final PositionClickListener channelListClick;
    public final PositionClickListener rootClick;
    public final PositionClickListener restartClick;
    public final PositionClickListener goLiveClick;
    public final PositionClickListener nextItemClick;
    public final PositionClickListener controlsClick;

    /**
     * mapBindings collects the 12 views of the inflated layout into an array, indexed the way the
     * private constructor reads it.
     */
    public LiveTvPlayerControlsBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, null, null));
    }

    private LiveTvPlayerControlsBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // The 7 is the count of observable local fields, matching registrations 0 to 6 in
        // executeBindings and the cases in onFieldChange. The remaining array slots fill the base
        // class's buttons, row, containers and ComposeView.
        super(bindingComponent, view, 7, (ImageView) objArr[11], (ImageView) objArr[9], (ImageView) objArr[8], (ImageView) objArr[5], (ImageView) objArr[7], (LinearLayout) objArr[2], (FrameLayout) objArr[4], (FrameLayout) objArr[6], (FrameLayout) objArr[10], (ComposeView) objArr[3]);
        // Clears the tags that mapBindings used to locate each view.
        this.restartButton.setTag(null);
        this.channelListButton.setTag(null);
        this.controlsButton.setTag(null);
        this.goLiveButton.setTag(null);
        this.nextItemButton.setTag(null);
        this.controlsRow.setTag(null);
        this.adContainer.setTag(null);
        this.rootLayout = (ConstraintLayout) objArr[0];
        this.rootLayout.setTag(null);
        this.controlsFrame = (FrameLayout) objArr[1];
        this.controlsFrame.setTag(null);
        this.secondaryContainer.setTag(null);
        this.recordingContainer.setTag(null);
        this.composeView.setTag(null);
        setRootTag(view);
        // These ids must match the cases in onPosition.
        this.channelListClick = new PositionClickListener(this, 5);
        this.rootClick = new PositionClickListener(this, 1);
        this.restartClick = new PositionClickListener(this, 6);
        this.goLiveClick = new PositionClickListener(this, 2);
        this.nextItemClick = new PositionClickListener(this, 3);
        this.controlsClick = new PositionClickListener(this, 4);
        // Marks everything dirty (512) and schedules a pass. The first executeBindings therefore
        // attaches click listeners and sets every visibility, and each flag reads false while no
        // component is set.
        invalidateAll();
    }

    @Override
    public final void setComponent(LiveTvPlayerControlsComponent component) {
        this.component = component;
        synchronized (this) {
            this.dirtyFlags |= 128;
        }
        notifyPropertyChanged(19);
        requestRebind();
    }

    @Override
    public final void onPosition(int callbackId) {
        // Each case reads this.component at click time and does nothing when it is null, so clicks
        // that arrive before setComponent are dropped.
        switch (callbackId) {
            case 1:
                LiveTvPlayerControlsComponent liveTvPlayerControlsComponent = this.component;
                if (liveTvPlayerControlsComponent != null) {
                    Boolean value = liveTvPlayerControlsComponent.isLoading.getValue();
                    TvGuideController storeSubscriber = liveTvPlayerControlsComponent.getActionDispatcher();
                    // The root click depends on isLoading: when it holds true the controls are
                    // hidden; when it is false or has no value yet they are shown.
                    if (value != null && value.booleanValue()) {
                        storeSubscriber.dispatch(PlayerAction.HideControls.INSTANCE);
                        return;
                    } else {
                        storeSubscriber.dispatch(PlayerAction.ShowControls.INSTANCE);
                        return;
                    }
                }
                return;
            case 2:
                LiveTvPlayerControlsComponent liveTvPlayerControlsComponent2 = this.component;
                if (liveTvPlayerControlsComponent2 != null) {
                    liveTvPlayerControlsComponent2.goLive();
                    return;
                }
                return;
            case 3:
                LiveTvPlayerControlsComponent liveTvPlayerControlsComponent3 = this.component;
                if (liveTvPlayerControlsComponent3 != null) {
                    liveTvPlayerControlsComponent3.showNextItem();
                    return;
                }
                return;
            case 4:
                LiveTvPlayerControlsComponent liveTvPlayerControlsComponent4 = this.component;
                if (liveTvPlayerControlsComponent4 != null) {
                    liveTvPlayerControlsComponent4.showControls();
                    return;
                }
                return;
            case 5:
                LiveTvPlayerControlsComponent liveTvPlayerControlsComponent5 = this.component;
                if (liveTvPlayerControlsComponent5 != null) {
                    liveTvPlayerControlsComponent5.showChannelList();
                    return;
                }
                return;
            case 6:
                LiveTvPlayerControlsComponent liveTvPlayerControlsComponent6 = this.component;
                if (liveTvPlayerControlsComponent6 != null) {
                    liveTvPlayerControlsComponent6.restartFromBeginning();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void executeBindings() {
        long j;
        int i;
        int i2;
        int i3;
        int i4;
        int i5;
        int i6;
        int i7;
        boolean z;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        LiveTvPlayerControlsComponent liveTvPlayerControlsComponent = this.component;
        // 767 is 512 plus bits 0 to 7, so this block is skipped only when no flag, no component
        // change and no full refresh is pending. Each mask below is 512 | 128 | one flag bit; for
        // example, 641 = 512 + 128 + 1 is the isRecording group.
        if ((767 & j) != 0) {
            long j1 = 641 & j;
            if (j1 != 0) {
                androidx.lifecycle.LiveData liveData = liveTvPlayerControlsComponent != null ? liveTvPlayerControlsComponent.isRecording : null;
                // Registers local field 0 on the current LiveData, or drops the registration when
                // it is null. This is how a later isRecording change reaches onFieldChange case 0
                // and sets bit 1; the other six flags follow the same pattern with ids 1 to 6.
                updateLiveDataRegistration(0, liveData);
                // safeUnbox turns a missing component, a missing LiveData or a null value into
                // false, so the recording container is GONE in each of those cases.
                boolean recording = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if (j1 != 0) {
                    j |= recording ? 8388608L : 4194304L;
                }
                i = recording ? View.VISIBLE : View.GONE;
            } else {
                i = 0;
            }
            long j2 = 642 & j;
            if (j2 != 0) {
                androidx.lifecycle.LiveData liveData = liveTvPlayerControlsComponent != null ? liveTvPlayerControlsComponent.isAdPlaying : null;
                updateLiveDataRegistration(1, liveData);
                boolean adPlaying = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if (j2 != 0) {
                    j |= adPlaying ? 2097152L : 1048576L;
                }
                i2 = adPlaying ? View.VISIBLE : View.GONE;
            } else {
                i2 = 0;
            }
            if ((j & 644) != 0) {
                androidx.lifecycle.LiveData liveData = liveTvPlayerControlsComponent != null ? liveTvPlayerControlsComponent.isLive : null;
                updateLiveDataRegistration(2, liveData);
                z = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
            } else {
                z = false;
            }
            long j3 = 648 & j;
            if (j3 != 0) {
                androidx.lifecycle.LiveData liveData = liveTvPlayerControlsComponent != null ? liveTvPlayerControlsComponent.isLoading : null;
                updateLiveDataRegistration(3, liveData);
                boolean loading = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if (j3 != 0) {
                    j |= loading ? 2048L : 1024L;
                }
                i3 = loading ? View.VISIBLE : View.GONE;
            } else {
                i3 = 0;
            }
            long j4 = 656 & j;
            if (j4 != 0) {
                androidx.lifecycle.LiveData liveData = liveTvPlayerControlsComponent != null ? liveTvPlayerControlsComponent.isPlaying : null;
                updateLiveDataRegistration(4, liveData);
                boolean s = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if (j4 != 0) {
                    j |= s ? 532480L : 266240L;
                }
                // isPlaying drives two opposite values: nextItemButton is shown while playing, and
                // restartButton is shown while not playing.
                i4 = s ? View.VISIBLE : View.GONE;
                i5 = s ? View.GONE : View.VISIBLE;
            } else {
                i4 = 0;
                i5 = 0;
            }
            long j5 = 672 & j;
            if (j5 != 0) {
                androidx.lifecycle.LiveData liveData = liveTvPlayerControlsComponent != null ? liveTvPlayerControlsComponent.isSeekable : null;
                updateLiveDataRegistration(5, liveData);
                boolean seekable = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if (j5 != 0) {
                    j |= seekable ? 131072L : 65536L;
                }
                i6 = seekable ? View.VISIBLE : View.GONE;
            } else {
                i6 = 0;
            }
            long j6 = 704 & j;
            if (j6 != 0) {
                androidx.lifecycle.LiveData liveData = liveTvPlayerControlsComponent != null ? liveTvPlayerControlsComponent.isPaused : null;
                updateLiveDataRegistration(6, liveData);
                boolean paused = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if (j6 != 0) {
                    j |= paused ? 32768L : 16384L;
                }
                i7 = paused ? View.VISIBLE : View.GONE;
            } else {
                i7 = 0;
            }
        } else {
            i7 = 0;
            i2 = 0;
            i5 = 0;
            z = false;
            i3 = 0;
            i4 = 0;
            i6 = 0;
            i = 0;
        }
        // Listeners are attached only on a full refresh (bit 512), because the listener objects
        // are fixed for the binding's lifetime. The channel-list and controls buttons get their
        // listeners in the isLive block instead.
        if ((j & 512) != 0) {
            this.restartButton.setOnClickListener(this.restartClick);
            this.goLiveButton.setOnClickListener(this.goLiveClick);
            this.nextItemButton.setOnClickListener(this.nextItemClick);
            this.rootLayout.setOnClickListener(this.rootClick);
        }
        if ((j & 656) != 0) {
            this.restartButton.setVisibility(i5);
            this.nextItemButton.setVisibility(i4);
        }
        if ((j & 672) != 0) {
            this.channelListButton.setVisibility(i6);
        }
        // isLive is passed together with the listener for both buttons, so they are re-bound
        // whenever the component or isLive changes.
        if ((j & 644) != 0) {
            ClickBindingAdapter.setOnClickAndEnabled(this.channelListButton, this.channelListClick, z);
            ClickBindingAdapter.setOnClickAndEnabled(this.controlsButton, this.controlsClick, z);
        }
        if ((j & 704) != 0) {
            this.controlsButton.setVisibility(i7);
        }
        // One isLoading result sets the visibility of four views together.
        if ((j & 648) != 0) {
            this.controlsRow.setVisibility(i3);
            this.controlsFrame.setVisibility(i3);
            this.secondaryContainer.setVisibility(i3);
            this.composeView.setVisibility(i3);
        }
        if ((j & 642) != 0) {
            this.adContainer.setVisibility(i2);
        }
        if ((j & 641) != 0) {
            this.recordingContainer.setVisibility(i);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        // Replaces the flags instead of OR-ing into them. This is enough because 512 is included
        // in every mask and so covers each individual bit.
        synchronized (this) {
            this.dirtyFlags = 512L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            }
            case 1: {
                androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            }
            case 2: {
                androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 4;
                }
                return true;
            }
            case 3: {
                androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 8;
                }
                return true;
            }
            case 4: {
                androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 16;
                }
                return true;
            }
            case 5: {
                androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 32;
                }
                return true;
            }
            case 6: {
                androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 64;
                }
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        if (19 == i) {
            setComponent((LiveTvPlayerControlsComponent) obj);
            return true;
        }
        if (16 != i) {
            return false;
        }
        SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = (SeekBar.OnSeekBarChangeListener) obj;
        return true;
    }
}
