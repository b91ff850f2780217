/*
 * Runs tasks on a delegate executor; when the delegate rejects a task, the
 * RejectedExecutionException goes to the future's setException instead of being thrown to the
 * caller.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class SafeExecutor implements Executor {
    public final Executor delegate;
    public final com.google.common.util.concurrent.a.a_2 future;

    public SafeExecutor(Executor delegate, com.google.common.util.concurrent.a.a_2 future) {
        this.delegate = delegate;
        this.future = future;
    }

    @Override
    public final void execute(Runnable runnable) {
        try {
            this.delegate.execute(runnable);
        } catch (RejectedExecutionException e) {
            this.future.setException(e);
        }
    }
}
