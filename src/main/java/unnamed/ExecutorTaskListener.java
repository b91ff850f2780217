/*
 * On a successful task result, hands itself to the executor for dispatch, as long as a releasable
 * listener is present.
 */
package unnamed;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;

public final class ExecutorTaskListener implements TaskCompletionListener {
    @Nullable
    public final Releasable listener;
    public final Executor executor;
    public final Object lock = new Object();

    public ExecutorTaskListener(Executor executor, Releasable releasable) {
        this.executor = executor;
        this.listener = releasable;
    }

    @Override
    public final void onComplete(TaskResult taskResult) {
        // Failed results are ignored and nothing is scheduled.
        if (taskResult.isSuccessful()) {
            synchronized (this.lock) {
                if (this.listener == null) {
                    return;
                }
            }
            this.executor.execute(new ListenerDispatchRunnable(this));
        }
    }
}
