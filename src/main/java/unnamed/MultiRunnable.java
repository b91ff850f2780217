/*
 * Runnable that performs one of four actions on a stored target, chosen by kind: hiding player
 * controls, invalidating a player view, invoking a factory, or dispatching lifecycle events.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.media3.ui.LegacyPlayerControlView;
import androidx.media3.ui.PlayerView;

public final class MultiRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public MultiRunnable(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i;
        androidx.lifecycle.o registry;
        switch (this.kind) {
            case 0:
                ((LegacyPlayerControlView) this.target).hide();
                return;
            case 1:
                ((PlayerView) this.target).invalidate();
                return;
            case 2:
                ((ComposeNodeFactory) this.target).invoke();
                return;
            default:
                // When b is zero, c is set and ON_PAUSE is sent. Then, if a is zero and c is set,
                // ON_STOP follows and d is set, so a single run can dispatch both events in that
                // order.
                androidx.lifecycle.r owner = (androidx.lifecycle.r) this.target;
                i = owner.b;
                registry = owner.f;
                if (i == 0) {
                    owner.c = true;
                    registry.f(Lifecycle.Event.ON_PAUSE);
                }
                if (owner.a == 0 && owner.c) {
                    registry.f(Lifecycle.Event.ON_STOP);
                    owner.d = true;
                    return;
                }
                return;
        }
    }
}
