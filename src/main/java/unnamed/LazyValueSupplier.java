/*
 * ComposeNodeFactory whose invoke returns a value chosen by kind. Kind 0 returns the pager from a
 * ContentFragment's view model. Kind 1 returns the current value of a MainNavigationViewModel's
 * selectedNavItemId, cast to String. Any other kind calls c on an OnBackPressedDispatcher and
 * returns Unit.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.activity.OnBackPressedDispatcher;

import dk.torletro.navigation.MainNavigationViewModel;
import dk.torletro.navigation.ui.ContentFragment;
import dk.torletro.navigation.ui.ContentViewModel;

public final class LazyValueSupplier implements ComposeNodeFactory {
    public final int kind;
    public final Object target;

    public LazyValueSupplier(int i, Object target) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ContentFragment contentFragment = (ContentFragment) this.target;
                Intrinsics.checkNotNullParameter(contentFragment, "this$0");
                ContentViewModel contentViewModel = contentFragment.viewModel;
                // viewModel is a late-initialised property, so reading it before it is assigned
                // throws UninitializedPropertyAccessException. The throw null after that call is
                // never reached, because the call always throws.
                if (contentViewModel != null) {
                    return contentViewModel.pager;
                }
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            case 1:
                MainNavigationViewModel mainNavigationViewModel = (MainNavigationViewModel) this.target;
                Intrinsics.checkNotNullParameter(mainNavigationViewModel, "$viewModel");
                // The cast to String fails with ClassCastException if the observable holds a value
                // of another type.
                return (String) ((ObservableValue) mainNavigationViewModel.selectedNavItemId).getValue();
            default:
                OnBackPressedDispatcher onBackPressedDispatcher = (OnBackPressedDispatcher) this.target;
                // A null dispatcher is skipped, so this branch still returns Unit without doing
                // anything.
                if (!(onBackPressedDispatcher == null)) {
                    onBackPressedDispatcher.c();
                }
                return Unit.INSTANCE;
        }
    }
}
