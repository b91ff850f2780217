/*
 * Lifecycle observer that sets the holder's started flag to true on ON_START and false on ON_STOP;
 * every other event leaves it unchanged.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

public final class StartStopObserver implements androidx.lifecycle.m {
    public final StartStateHolder holder;

    public StartStopObserver(StartStateHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void h(LifecycleSource source, Lifecycle.Event event) {
        boolean started;
        if (event == Lifecycle.Event.ON_START) {
            started = true;
        } else if (event == Lifecycle.Event.ON_STOP) {
            started = false;
        } else {
            return;
        }
        this.holder.started = started;
    }
}
