/*
 * Binds a ControlAction to the dialog layout's title, message and two buttons. Setting the action
 * marks the binding dirty and requests a rebind, and executeBindings then copies the action's
 * texts, visibility and callbacks onto the views. The views are looked up by id once, in the
 * constructor.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import yiuo.mobile.tv.R;

/** Data binding of yes_no_dialog_fragment, as the Android build would generate it: its action's title, message and two buttons. */
public class YesNoDialogFragmentBinding extends ViewDataBinding {
    public final TextView titleView;
    public final TextView messageView;
    public final Button yesButton;
    public final Button noButton;
    private ControlAction action;
    /**
     * Volatile, so a write from one thread is seen by a read from another without a lock.
     */
    private volatile boolean dirty;

    public YesNoDialogFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        titleView = root.findViewById(R.id.titleView);
        messageView = root.findViewById(R.id.messageView);
        yesButton = root.findViewById(R.id.yesButton);
        noButton = root.findViewById(R.id.noButton);
        setRootTag(root);
    }

    public ControlAction getAction() {
        return action;
    }

    public void setAction(ControlAction action) {
        this.action = action;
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
        // The flag is cleared before binding, so an action set during this pass asks for another
        // rebind.
        dirty = false;
        // The action is read once into a local, so every view binds the same action even if
        // setAction runs meanwhile.
        ControlAction current = action;
        if (current == null) {
            // With no action, the views keep their layout defaults or their previous values.
            return;
        }
        titleView.setText(current.getTitle());
        titleView.setVisibility(current.getTitleVisibility());
        messageView.setText(current.getMessage());
        yesButton.setText(current.getPrimaryButtonText());
        // The click listeners call through the captured action, so a later setAction changes what
        // the buttons do only after the next rebind.
        yesButton.setOnClickListener(v -> current.getPrimaryAction().invoke());
        noButton.setText(current.getSecondaryButtonText());
        noButton.setOnClickListener(v -> current.getSecondaryAction().invoke());
    }
}
