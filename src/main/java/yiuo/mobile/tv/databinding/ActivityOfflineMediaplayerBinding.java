/*
 * Binds the three LiveData values of a SubtitleViewModel to the offline player's subtitle line and
 * subtitle button. setVariable stores the model and marks everything dirty. The runtime then runs
 * executeBindings, which registers the three LiveData fields as local fields 0 to 2 and copies
 * their current values into the views. A later change to one of them arrives in onFieldChange,
 * which sets that field's bit in dirtyFlags and returns true, so another pass follows.
 */
package yiuo.mobile.tv.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import unnamed.SubtitleViewModel;

import yiuo.mobile.tv.R;

/**
 * Data binding of activity_offline_mediaplayer, as the Android build would generate it: variable
 * 28 is the SubtitleViewModel, whose live values drive the subtitle line and the subtitle button.
 */
public class ActivityOfflineMediaplayerBinding extends ViewDataBinding {
    /**
     * This is the id that setVariable accepts and that DataBinderMapperImpl names "viewModel".
     */
    public static final int VIEW_MODEL = 28;

    public final TextView subtitleText;
    public final ImageButton subtitleButton;
    private SubtitleViewModel viewModel;
    /**
     * All bits start set, so the first pass binds every view even though no change has arrived
     * yet.
     */
    private long dirtyFlags = 0xffffffffL;

    public ActivityOfflineMediaplayerBinding(DataBindingComponent bindingComponent, View root) {
        // The 3 is the number of local observable fields, and it must match the ids 0, 1 and 2
        // that executeBindings registers.
        super(bindingComponent, root, 3);
        subtitleText = root.findViewById(R.id.subtitle_text);
        subtitleButton = root.findViewById(R.id.offline_subtitle_button);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0xffffffffL;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != VIEW_MODEL) {
            return false;
        }
        // A non-null value of any other type fails this cast. Null clears the model, and the next
        // pass then hides both views and removes the click listener.
        viewModel = (SubtitleViewModel) variable;
        invalidateAll();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // For example, a change to hasSubtitles arrives as localFieldId 1 and sets bit 0b10.
            // hasPendingBindings stays true until executeBindings clears the flags.
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared before the values are read, so a change that arrives during
            // the pass sets a bit again and leads to another pass. Every pass rebinds all three
            // views, whichever bit was set.
            dirtyFlags = 0;
        }
        SubtitleViewModel model = viewModel;
        boolean visible = false;
        boolean hasSubtitles = false;
        CharSequence text = null;
        if (model != null) {
            updateLiveDataRegistration(0, model.subtitleVisible);
            updateLiveDataRegistration(1, model.hasSubtitles);
            updateLiveDataRegistration(2, model.subtitleText);
            // Boolean.TRUE.equals counts both null and false as hidden, so a LiveData that has
            // never been given a value keeps its view GONE.
            visible = Boolean.TRUE.equals(model.subtitleVisible.getValue());
            hasSubtitles = Boolean.TRUE.equals(model.hasSubtitles.getValue());
            text = model.subtitleText.getValue();
        }
        subtitleText.setText(text);
        subtitleText.setVisibility(visible ? View.VISIBLE : View.GONE);
        subtitleButton.setVisibility(hasSubtitles ? View.VISIBLE : View.GONE);
        // The lambda captures the model of this pass. Once setVariable swaps the model, the next
        // pass installs a new listener.
        subtitleButton.setOnClickListener(model == null ? null : v -> model.showSubtitles());
    }
}
