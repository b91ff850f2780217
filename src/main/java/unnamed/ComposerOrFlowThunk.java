/*
 * No-argument function whose work depends on the kind code: kind 0 returns the result of T() on a
 * Compose runtime object, and any other kind pushes Unit into the view model's retryTrigger flow
 * and returns Unit.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import dk.torletro.navigation.ui.ContentViewModel;

public final class ComposerOrFlowThunk implements ComposeNodeFactory {
    public final int kind;
    public final Object target;

    public ComposerOrFlowThunk(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return ((androidx.compose.runtime.b) target).T();
            default:
                // Emits Unit into the view model's trigger flow.
                ContentViewModel vm = (ContentViewModel) target;
                // A null view model fails this check before retryTrigger is read.
                Intrinsics.checkNotNullParameter(vm, "this$0");
                kotlinx.coroutines.flow.d retryTrigger = vm.retryTrigger;
                Unit unit = Unit.INSTANCE;
                retryTrigger.e(unit);
                return unit;
        }
    }
}
