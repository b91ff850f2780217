/*
 * Binds the control layout by hand on top of ViewDataBinding. Views are found once by id, the seek
 * bar model is observed through registration slot 0, and a locked dirty flag records pending work.
 * Setters and refreshBindings set the flag and request a rebind. applyBindings runs pending work
 * at once, and executeBindings copies the model into the views.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import dk.torletro.tvuniverse.player.dockableplayer.seekbar.PlayerSeekBar;
import dk.torletro.tvuniverse.view.SubtitleAudioButton;

import yiuo.mobile.tv.R;

/**
 * Binding of player_control_view (the older dockable player's controls): the seek bar model's
 * position, buffer, length, "now" marker, time labels, alpha and enabled state, and the
 * interactor's listener.
 */
public final class PlayerControlViewBinding extends ViewDataBinding {
    public final SubtitleAudioButton subtitleAudioButton;
    public final SeekBar seekBar;
    public final View nowMarker;
    public final TextView beginTime;
    public final TextView endTime;
    public final TextView elapsedTime;
    public final TextView remainingTime;
    private PlayerSeekBar.SeekBarModel seekBarModel;
    private PlayerSeekBar.UiInteractor seekBarHandler;
    private boolean dirty = true;

    private PlayerControlViewBinding(View root) {
        // No binding component; 1 is the number of observed-field slots, matching the single
        // registration at index 0.
        super(null, root, 1);
        subtitleAudioButton = root.findViewById(R.id.subtitleAudioButton);
        seekBar = root.findViewById(R.id.seekBar);
        nowMarker = root.findViewById(R.id.now_marker);
        beginTime = root.findViewById(R.id.begin_time);
        endTime = root.findViewById(R.id.end_time);
        elapsedTime = root.findViewById(R.id.elapsed_time);
        remainingTime = root.findViewById(R.id.remaining_time);
    }

    /** Inflates the layout into parent, as the control view's only child. */
    public static PlayerControlViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Inflated without attaching and then added by hand, so the root becomes parent's last
        // child.
        View root = inflater.inflate(R.layout.player_control_view, parent, false);
        parent.addView(root);
        return new PlayerControlViewBinding(root);
    }

    public void setSeekBarModel(PlayerSeekBar.SeekBarModel seekBarModel) {
        // Moves slot 0's registration to the new model, so later changes to that model reach
        // onFieldChange.
        updateRegistration(0, seekBarModel);
        this.seekBarModel = seekBarModel;
        invalidateAll();
    }

    public void setSeekBarHandler(PlayerSeekBar.UiInteractor seekBarHandler) {
        this.seekBarHandler = seekBarHandler;
        invalidateAll();
    }

    public void refreshBindings() {
        invalidateAll();
    }

    public void applyBindings() {
        executePendingBindings();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before the values are read, so a change that arrives during the copy sets it
            // again and triggers another pass.
            dirty = false;
        }
        // Set even without a model; a null handler removes the listener.
        seekBar.setOnSeekBarChangeListener(seekBarHandler != null ? seekBarHandler.getListener() : null);
        PlayerSeekBar.SeekBarModel model = seekBarModel;
        if (model == null) {
            return;
        }
        // Max is set before progress because the bar clamps progress to its current max.
        seekBar.setMax(model.max);
        seekBar.setProgress(model.progress);
        seekBar.setSecondaryProgress(model.secondaryProgress);
        seekBar.setEnabled(model.getEnabled());
        // The model's alpha runs from 0 to 255: 255 gives 1.0 and 128 gives about 0.5.
        seekBar.setAlpha(model.getAlpha() / 255f);
        nowMarker.setVisibility(model.getNowVisibility());
        // Before layout the bar's width is 0, so the marker stays at the left edge until a later
        // pass.
        nowMarker.setTranslationX(model.nowProgress * seekBar.getWidth());
        beginTime.setText(model.getBeginTime());
        endTime.setText(model.getEndTime());
        elapsedTime.setText(model.getElapsedTime());
        remainingTime.setText(model.getRemainingTime());
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            dirty = true;
        }
        // Returning true tells ViewDataBinding to schedule a rebind.
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are bound by id; callers use the typed setters instead.
        return false;
    }
}
