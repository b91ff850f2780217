package dk.torletro.settings.ui.manageaccount.inhome;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import unnamed.ListFactory;
import unnamed.Unit;
import unnamed.ViewModelScopes;

/**
 * Zero-argument callback that starts the select-primary coroutine in the view model's own scope,
 * so the work is cancelled with that view model.
 */
public final class SelectPrimaryAction implements Function0 {
    public final InHomeViewModel viewModel;

    public SelectPrimaryAction(InHomeViewModel inHomeViewModel) {
        this.viewModel = inHomeViewModel;
    }

    @Override // unnamed.Function0
    public final Object invoke() {
        InHomeViewModel inHomeViewModel = this.viewModel;
        Intrinsics.checkNotNullParameter(inHomeViewModel, "$viewModel");
        // The trailing 3 marks the two null arguments as defaults to fill in; the closure gets a
        // null continuation because the launcher supplies one.
        ListFactory.launch(ViewModelScopes.scopeOf(inHomeViewModel), null, null, new InHomeViewModelSelectPrimaryClosure(inHomeViewModel, null), 3);
        return Unit.INSTANCE;
    }
}
