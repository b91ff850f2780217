/*
 * Handles a Throwable by calling onDismiss only when sheetState.d() returns false, and returns
 * Unit either way. The throwable is cast but not otherwise used, so any other argument type throws
 * ClassCastException.
 */
package unnamed;

public final class DismissOnError implements ContentCallback {
    public final ComposeNodeFactory onDismiss;
    public final androidx.compose.material3.i sheetState;

    public DismissOnError(androidx.compose.material3.i sheetState, ComposeNodeFactory onDismiss) {
        this.sheetState = sheetState;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable it = (Throwable) obj;
        if (!this.sheetState.d()) {
            this.onDismiss.invoke();
        }
        return Unit.INSTANCE;
    }
}
