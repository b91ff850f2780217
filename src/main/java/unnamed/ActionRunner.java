/*
 * Runs one of several stored zero-argument actions against a target object, picked by the case id
 * given at construction. The target's type depends on that id. Case 0 calls m on a NavController,
 * case 1 sends a new RootPageEvent into a view model's events, and any other id runs a dialog's
 * negative action.
 */
package unnamed;

import androidx.navigation.NavController;

import dk.torletro.settings.ui.RootPageViewModel;
import kotlin.Unit;

public final class ActionRunner implements ComposeNodeFactory {
    /**
     * Picks the branch in invoke and so fixes the type the target is cast to; a mismatched target
     * throws ClassCastException.
     */
    public final int caseId;
    public final Object target;

    public ActionRunner(int i, Object obj) {
        this.caseId = i;
        this.target = obj;
    }

    @Override // unnamed.ComposeNodeFactory
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                NavController navController = (NavController) this.target;
                // A null controller is a no-op. Every case still returns Unit.INSTANCE.
                if (navController == null) {
                    return Unit.INSTANCE;
                }
                navController.m();
                return Unit.INSTANCE;
            case 1:
                RootPageViewModel viewModel = (RootPageViewModel) this.target;
                RootPageEvent event = new RootPageEvent();
                viewModel.events.send(event);
                return Unit.INSTANCE;
            default:
                ((YesNoDialogData) this.target).negativeAction.invoke();
                return Unit.INSTANCE;
        }
    }
}
