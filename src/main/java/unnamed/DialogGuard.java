/*
 * Answers whether a dialog may be dismissed now by reading the resumed flag that ActivityTracker
 * keeps.
 */
package unnamed;

/**
 * A dialog fragment may only be dismissed while an activity is resumed: after its state is saved
 * the fragment manager refuses the transaction.
 */
public final class DialogGuard {
    private DialogGuard() {
    }

    public static boolean canDismiss() {
        return ActivityTracker.resumed;
    }
}
