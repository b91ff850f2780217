/*
 * Shows an OkDialogModel in dialog_ok. setModel stores the model, marks the binding dirty and asks
 * for a rebind. executeBindings then puts the model's title into messageView and its button text
 * and click action into okButton. Nothing in the model is observed, so a change inside the same
 * model object shows only after setModel or invalidateAll.
 */
package yiuo.mobile.tv.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import unnamed.OkDialogModel;

import yiuo.mobile.tv.R;

/** Data binding of dialog_ok, as the Android build would generate it: the model's text and button. */
public class DialogOkBinding extends ViewDataBinding {
    public final TextView messageView;
    public final Button okButton;
    private OkDialogModel model;
    private volatile boolean dirty;

    public DialogOkBinding(DataBindingComponent bindingComponent, View root) {
        // Zero local observable fields, so onFieldChange has nothing registered that could call
        // it.
        super(bindingComponent, root, 0);
        messageView = root.findViewById(R.id.messageView);
        okButton = root.findViewById(R.id.okButton);
        setRootTag(root);
    }

    public OkDialogModel getModel() {
        return model;
    }

    public void setModel(OkDialogModel model) {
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        OkDialogModel current = model;
        // With no model, the views keep whatever they showed before.
        if (current == null) {
            return;
        }
        messageView.setText(current.getTitle());
        okButton.setText(current.getButtonText());
        // The listener calls the action of the model captured in this pass, even if setModel has
        // already stored another one that is not yet bound.
        okButton.setOnClickListener(v -> current.getOnButtonClicked().invoke());
    }
}
