/*
 * Reacts to each lifecycle event by comparing the owner's current state with the state stored in
 * b. Once the owner is destroyed, it calls c(null) on the continuation and then a() on the held
 * object. Below the stored state it pauses the queue; at or above it, a paused queue is unpaused
 * and drained. Resuming a queue that is already finished throws IllegalStateException.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

public final class LifecycleResumeObserver implements androidx.lifecycle.m {
    public final androidx.lifecycle.i lifecycle;
    public final kotlinx.coroutines.h continuation;

    public LifecycleResumeObserver(androidx.lifecycle.i iVar, kotlinx.coroutines.h hVar) {
        this.lifecycle = iVar;
        this.continuation = hVar;
    }

    @Override
    public final void h(LifecycleSource lifecycleOwner, Lifecycle.Event e) {
        androidx.lifecycle.i lifecycle = this.lifecycle;
        if (lifecycleOwner.getLifecycle().b() == Lifecycle.State.DESTROYED) {
            this.continuation.c(null);
            lifecycle.a();
        } else {
            PausableQueue queue = lifecycle.c;
            // Lifecycle.State is an ordered enum, so a negative compareTo means the owner is in an
            // earlier state than b.
            if (lifecycleOwner.getLifecycle().b().compareTo(lifecycle.b) < 0) {
                queue.paused = true;
            } else if (queue.paused) {
                if (queue.finished) {
                    throw new IllegalStateException("Cannot resume a finished dispatcher");
                }
                queue.paused = false;
                queue.drain();
            }
        }
    }
}
