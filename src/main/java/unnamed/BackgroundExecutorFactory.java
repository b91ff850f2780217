/*
 * Builds a background executor that runs one task at a time on threads named from the given name.
 * It also registers a JVM shutdown hook that passes the executor to an ExecutorCloser when the
 * process exits.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public final class BackgroundExecutorFactory {
    public static ExecutorService createExecutor(final String name) {
        final AtomicLong atomicLong = new AtomicLong(1L);
        final NamedThreadFactory threadFactory = new NamedThreadFactory(name, atomicLong);
        final ThreadPoolExecutor.DiscardPolicy discardPolicy = new ThreadPoolExecutor.DiscardPolicy();
        // One core and one maximum thread over an unbounded queue run tasks one at a time in
        // submission order. The discard policy silently drops tasks submitted after shutdown
        // instead of throwing. The unconfigurable wrapper stops callers from resizing the pool.
        final ExecutorService unconfigurableExecutorService = Executors.unconfigurableExecutorService(new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(), threadFactory, discardPolicy));
        // The hook thread's name ends with the executor name, so each executor created here gets
        // its own hook.
        Runtime.getRuntime().addShutdownHook(new Thread(new ExecutorCloser(name, unconfigurableExecutorService, TimeUnit.SECONDS), "Crashlytics Shutdown Hook for ".concat(name)));
        return unconfigurableExecutorService;
    }
}
