/*
 * Adapts a BackgroundThreadStateHandler to the standard Executor interface, so any code that
 * accepts an Executor posts its work through the handler's runInBackground.
 */
package unnamed;

import androidx.media3.common.util.BackgroundThreadStateHandler;

import java.util.concurrent.Executor;

public final class BackgroundExecutor implements Executor {
    public final BackgroundThreadStateHandler handler;

    public BackgroundExecutor(BackgroundThreadStateHandler threadStateHandler) {
        this.handler = threadStateHandler;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable command) {
        this.handler.runInBackground(command);
    }
}
