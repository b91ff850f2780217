/*
 * Click listener whose kind fixes the action. Kind 0 dismisses a ClosableDialog target, and any
 * other kind restarts startup through a StartupFragment's view model.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import dk.torletro.startup.ui.StartupFragment;
import dk.torletro.startup.ui.StartupViewModel;

public final class ClickActionListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickActionListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((ClosableDialog) obj).dismiss();
                return;
            default:
                StartupFragment startupFragment = (StartupFragment) obj;
                Intrinsics.checkNotNullParameter(startupFragment, "this$0");
                ((StartupViewModel) ((DeferredValue) startupFragment.viewModel).getValue()).startup();
                return;
        }
    }
}
