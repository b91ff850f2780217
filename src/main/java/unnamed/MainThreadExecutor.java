/*
 * Executor that hands each submitted task to a handler created on the main looper, so tasks run on
 * the main thread and not on the caller's thread.
 */
package unnamed;

import android.os.Looper;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
    public final LooperHandler handler;

    public MainThreadExecutor() {
        LooperHandler mainHandler = new LooperHandler(Looper.getMainLooper());
        Looper.getMainLooper();
        this.handler = mainHandler;
    }

    @Override
    public final void execute(Runnable runnable) {
        this.handler.post(runnable);
    }
}
