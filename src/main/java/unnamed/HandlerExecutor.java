/*
 * Adapts a HandlerWrapper to java.util.concurrent.Executor, so each submitted Runnable is posted
 * to that handler instead of running on the caller's thread.
 */
package unnamed;

import androidx.media3.common.util.HandlerWrapper;

import java.util.concurrent.Executor;

public final class HandlerExecutor implements Executor {
    public final HandlerWrapper handler;

    public HandlerExecutor(HandlerWrapper handlerWrapper) {
        this.handler = handlerWrapper;
    }

    @Override
    public final void execute(Runnable runnable) {
        this.handler.post(runnable);
    }
}
