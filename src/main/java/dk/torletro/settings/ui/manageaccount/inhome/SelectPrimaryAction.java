/*
 * Runs the view model's select-primary step as a coroutine, so that a no-argument Kotlin callback
 * can start it. The call returns Unit at once.
 */
package dk.torletro.settings.ui.manageaccount.inhome;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;

public final class SelectPrimaryAction implements Function0 {
    public final InHomeViewModel viewModel;

    public SelectPrimaryAction(InHomeViewModel inHomeViewModel) {
        this.viewModel = inHomeViewModel;
    }

    @Override // unnamed.Function0
    public final Object invoke() {
        InHomeViewModel inHomeViewModel = this.viewModel;
        Intrinsics.checkNotNullParameter(inHomeViewModel, "$viewModel");
        // Launching in viewModelScope ties the job to the view model's lifetime, so it is
        // cancelled when the view model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(inHomeViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new InHomeViewModelSelectPrimaryClosure(inHomeViewModel));
        return Unit.INSTANCE;
    }
}
