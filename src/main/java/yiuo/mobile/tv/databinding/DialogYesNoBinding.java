/*
 * Shows a YesNoDialogModel in dialog_yes_no. setModel stores the model and asks for a rebind.
 * executeBindings then fills the title, shows the message or hides it, and gives each button its
 * label and its action. No observable fields are registered, so editing the model's contents
 * changes nothing on screen until setModel or invalidateAll is called again.
 */
package yiuo.mobile.tv.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import unnamed.YesNoDialogModel;

import yiuo.mobile.tv.R;

/** Data binding of dialog_yes_no, as the Android build would generate it: title, message and both buttons. */
public class DialogYesNoBinding extends ViewDataBinding {
    public final TextView titleView;
    public final TextView messageView;
    public final Button yesButton;
    public final Button closeButton;
    private YesNoDialogModel model;
    private volatile boolean dirty;

    public DialogYesNoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        titleView = root.findViewById(R.id.titleView);
        messageView = root.findViewById(R.id.messageView);
        yesButton = root.findViewById(R.id.yesButton);
        closeButton = root.findViewById(R.id.closeButton);
        setRootTag(root);
    }

    public YesNoDialogModel getModel() {
        return model;
    }

    /**
     * Setting the same model again still marks the binding dirty, so the views are rebound from
     * scratch.
     */
    public void setModel(YesNoDialogModel model) {
        this.model = model;
        dirty = true;
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id; only setModel supplies the model.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        YesNoDialogModel current = model;
        // Without a model the pass returns at once, leaving the previous texts and listeners in
        // place.
        if (current == null) {
            return;
        }
        titleView.setText(current.getTitle());
        messageView.setText(current.getMessage());
        // Only null hides the message; an empty string keeps the view VISIBLE with no text.
        messageView.setVisibility(current.getMessage() == null ? View.GONE : View.VISIBLE);
        yesButton.setText(current.getYesButtonText());
        // Both listeners call the lambdas of the model bound in this pass, so the positive and
        // cancel actions always come from the same model.
        yesButton.setOnClickListener(v -> current.getOnPositiveButtonClicked().invoke());
        closeButton.setText(current.getCloseButtonText());
        closeButton.setOnClickListener(v -> current.getOnCancelButtonClicked().invoke());
    }
}
