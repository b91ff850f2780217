/*
 * Runs one of two deferred actions chosen by kind. Kind 0 calls a stored no-argument function. Any
 * other kind reads an ActionState and applies its pair's first action and then its second action
 * to the state's leaving flag.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ActionRunnable(int flag, Object pair) {
        this.kind = flag;
        target = pair;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                final NoArgFunction function = (NoArgFunction) target;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke();
                break;
            default:
                final ActionState actionState = (ActionState) target;
                final ActionPair actionPair = actionState.me;
                final boolean isLeaving = actionState.isLeaving;

                // The flag is read once before either call, so both actions get the same value
                // even if the first action changes the state.
                actionPair.first.apply(isLeaving);

                actionPair.second.apply(isLeaving);
                break;
        }
    }
}
