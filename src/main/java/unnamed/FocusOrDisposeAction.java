/*
 * Handles one callback argument in one of two ways, chosen by kind. Kind 0 copies a FocusState's
 * focus flag into a MutableState target, and any other kind disposes the target and ignores the
 * argument.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class FocusOrDisposeAction implements ContentCallback {
    public final int kind;
    public final Object target;

    public FocusOrDisposeAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // unnamed.ContentCallback
    public final Object invoke(Object obj) {
        // Both branches return Unit.INSTANCE, so callers get no value back either way.
        switch (kind) {
            case 0:

                FocusState focusState = (FocusState) obj;
                MutableState focusedDelegate = (MutableState) this.target;
                Intrinsics.checkNotNullParameter(focusedDelegate, "$focused$delegate");
                Intrinsics.checkNotNullParameter(focusState, "it");
                focusedDelegate.setValue(focusState.isFocused());
                return Unit.INSTANCE;
            default:
                ((Disposable2) this.target).dispose();
                return Unit.INSTANCE;
        }
    }
}
