/*
 * Action whose kind picks the behaviour and whose target holds the object that kind works on. Kind
 * 0 navigates up from a delegated login fragment, kind 1 builds an update callback, kind 2 reloads
 * a view model, and every other kind cancels a pending task.
 */
package unnamed;

import dk.torletro.auth.ui.fragments.delegated.DelegatedLoginFragment;
import dk.torletro.settings.ui.manageaccount.inhome.InHomeViewModel;
import kotlin.Unit;

public final class DelegatingAction implements Action {
    public final int kind;
    public final Object target;

    public DelegatingAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // unnamed.Action
    public final Object invoke() {
        // The target's type must match the kind; a mismatch fails with ClassCastException at the
        // cast.
        switch (this.kind) {
            case 0: {
                DelegatedLoginFragment fragment = (DelegatedLoginFragment) this.target;
                ParameterChecks.requireNotNull("this$0", fragment);
                NavigationController controller = FragmentNavigation.findController(fragment);
                // When no controller is found nothing happens, and the call still returns
                // Unit.INSTANCE.
                if (controller != null) {
                    controller.navigateUp();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                AppUpdateLauncher launcher = (AppUpdateLauncher) this.target;
                ParameterChecks.requireNotNull("this$0", launcher);
                // Unlike the other kinds, this returns a new AppUpdateCallback instead of
                // Unit.INSTANCE.
                return new AppUpdateCallback(launcher);
            }
            case 2: {
                InHomeViewModel viewModel = (InHomeViewModel) this.target;
                ParameterChecks.requireNotNull("$viewModel", viewModel);
                viewModel.reload();
                return Unit.INSTANCE;
            }
            default: {
                PermissionRequester requester = (PermissionRequester) this.target;
                ParameterChecks.requireNotNull("this$0", requester);
                // Reaches the pending task through the requester's controller, state and session.
                // When there is none, nothing is cancelled.
                PendingTask pendingTask = requester.controller.state.session.pendingTask;
                if (pendingTask != null) {
                    pendingTask.cancel();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
