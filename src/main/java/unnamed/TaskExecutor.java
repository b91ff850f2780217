package unnamed;

import androidx.arch.core.executor.ArchTaskExecutor;

import java.util.concurrent.Executor;

/**
 * Runs each command by posting it to the shared AppTaskExecutor instance.
 */
public final class TaskExecutor implements Executor
{
    @Override
    public final void execute(final Runnable commandRunnable) {
        ArchTaskExecutor.getInstance().postToMainThread(commandRunnable);
    }
}
