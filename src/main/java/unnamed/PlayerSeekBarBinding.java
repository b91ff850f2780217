/*
 * Pushes a seek bar model into the inflated layout's views by hand, the way generated data binding
 * does: setting the model or the interactor, or a property change on the observed model, marks the
 * binding dirty and asks for a rebind, and executeBindings then copies every value across.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

import dk.torletro.tvuniverse.player.dockableplayer.seekbar.PlayerSeekBar;

import yiuo.mobile.tv.R;

/**
 * Binding of player_seek_bar (the older dockable player's seek bar): the model's position, length,
 * thumb, labels, visibility and alpha, and the interactor's listener.
 */
public final class PlayerSeekBarBinding extends ViewDataBinding {
    public final SeekBar seekBar;
    public final TextView title;
    public final TextView subtitle;
    private PlayerSeekBar.UiModel uiModel;
    private PlayerSeekBar.UiInteractor uiInteractor;
    /**
     * Read and written only under this object's lock.
     */
    private boolean dirty = true;

    private PlayerSeekBarBinding(View root) {
        // One observable slot, which the model takes at index 0.
        super(null, root, 1);
        seekBar = root.findViewById(R.id.playerSeekBar);
        title = root.findViewById(R.id.seekBarTitle);
        subtitle = root.findViewById(R.id.seekBarSubtitle);
    }

    /** Inflates the layout into parent, as the seek bar's only child. */
    public static PlayerSeekBarBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.player_seek_bar, parent, false);
        parent.addView(root);
        return new PlayerSeekBarBinding(root);
    }

    public void setUiModel(PlayerSeekBar.UiModel uiModel) {
        // Observes the model so that its property changes reach onFieldChange.
        updateRegistration(0, uiModel);
        this.uiModel = uiModel;
        invalidateAll();
    }

    public void setUiInteractor(PlayerSeekBar.UiInteractor uiInteractor) {
        this.uiInteractor = uiInteractor;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before binding, so a change that lands during this pass marks the binding
            // dirty again for the next one.
            dirty = false;
        }
        // Set even without a model, and cleared when there is no interactor.
        seekBar.setOnSeekBarChangeListener(uiInteractor != null ? uiInteractor.getListener() : null);
        PlayerSeekBar.UiModel model = uiModel;
        if (model == null) {
            return;
        }
        // Max goes first because setProgress clamps to the current max: with an old max of 100,
        // progress 150 would stick at 100.
        seekBar.setMax(model.getMax());
        seekBar.setProgress(model.getProgress());
        seekBar.setThumb(ContextCompat.getDrawable(getRoot().getContext(), model.getThumbResId()));
        title.setText(model.getTitle());
        subtitle.setText(model.getSubtitle());
        getRoot().setVisibility(model.getVisible() ? View.VISIBLE : View.GONE);
        // Alpha comes on a 0–255 scale; for example, 128 gives about 0.5.
        getRoot().setAlpha(model.getAlpha() / 255f);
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
        // Returning true makes the base class schedule a rebind.
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is set through the generic setter; callers use setUiModel and
        // setUiInteractor.
        return false;
    }
}
