/*
 * Runnable that chooses its action by kind. Kind 0 passes the target and argument to
 * BackgroundThreadStateHandler.b. Any other kind casts the target to a SpecialEffectsController
 * and the argument to one of its operations, then applies operation.a_4 to the view held at
 * operation.c.H.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import androidx.fragment.app.SpecialEffectsController;
import androidx.media3.common.util.BackgroundThreadStateHandler;

public final class DispatchRunnable implements Runnable {
    public final Object target;
    public final Object argument;
    public final int kind;

    public DispatchRunnable(int i, Object target, Object argument) {
        this.kind = i;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                BackgroundThreadStateHandler.b((BackgroundThreadStateHandler) this.target, this.argument);
                return;
            default:
                SpecialEffectsController specialEffectsController = (SpecialEffectsController) this.target;
                Intrinsics.checkNotNullParameter(specialEffectsController, "this$0");
                SpecialEffectsController.Operation operation = (SpecialEffectsController.a) this.argument;
                // The state is applied only while specialEffectsController.b_3 still contains this
                // operation. If it does not, run returns without doing anything.
                if (specialEffectsController.b_3.contains(operation)) {
                    SpecialEffectsController.Operation.State state = operation.a_4;
                    View view = operation.c.H;
                    // If operation.c.H is null, this check throws a NullPointerException naming
                    // operation.fragment.mView, and applyState is never called.
                    Intrinsics.checkNotNullExpressionValue(view, "operation.fragment.mView");
                    state.applyState(view);
                    return;
                }
                return;
        }
    }
}
