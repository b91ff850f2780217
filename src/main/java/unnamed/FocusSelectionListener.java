/*
 * Focus listener that marks the focused view selected and records it in the shared SelectionState.
 * A view that loses focus is left activated.
 */
package unnamed;

import android.view.View;

public final class FocusSelectionListener implements View.OnFocusChangeListener {
    public final SelectionState owner;

    public FocusSelectionListener(SelectionState selectionState) {
        this.owner = selectionState;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View v, boolean z) {
        SelectionState this$0 = this.owner;
        ParameterChecks.requireNotNull("this$0", this$0);
        // On losing focus the view is activated and deselected. A null view is ignored.
        if (!z) {
            if (v != null) {
                v.setActivated(true);
            }
            if (v == null) {
                return;
            }
            v.setSelected(false);
            return;
        }
        if (v != null) {
            v.setActivated(false);
        }
        if (v != null) {
            v.setSelected(true);
        }
        // Clears activation on the previously recorded view before recording v. A new focus
        // therefore undoes the activation the earlier view got when it lost focus.
        View view = this$0.view;
        if (view != null) {
            view.setActivated(false);
        }
        this$0.view = v;
    }
}
