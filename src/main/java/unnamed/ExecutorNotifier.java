/*
 * Forwards a finished task to a callback on the given executor, and drops the result when no
 * callback was supplied.
 */
package unnamed;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;

public final class ExecutorNotifier implements OnTaskCompleteListener {
    public final Object lock = new Object();
    public final Executor executor;
    @Nullable
    public final OnCompleteCallback listener;

    public ExecutorNotifier(Executor executor, OnCompleteCallback onCompleteCallback) {
        this.executor = executor;
        this.listener = onCompleteCallback;
    }

    @Override
    public final void onComplete(TaskResult taskResult) {
        synchronized (this.lock) {
            if (this.listener == null) {
                return;
            }
        }
        // Dispatches outside the lock, so the callback never runs while the lock is held.
        this.executor.execute(new NotifyCompleteRunnable(this, taskResult));
    }
}
