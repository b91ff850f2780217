package unnamed;

import androidx.arch.core.executor.ArchTaskExecutor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs each command by posting it to the shared AppTaskExecutor instance.
 */
public final class TaskExecutor implements Executor
{
    /** The background work of the screen that holds this executor (the older synopsis shuts it down when it stops). */
    public final ExecutorService executorService = Executors.newSingleThreadExecutor();

    @Override
    public final void execute(final Runnable commandRunnable) {
        ArchTaskExecutor.getInstance().postToMainThread(commandRunnable);
    }
}
