/*
 * RxJava worker backed by its own single-thread scheduled executor. Scheduling wraps each task in
 * a ScheduledRunnable, optionally registers it with a parent tracker, and submits it at once or
 * after a delay; dispose sets a volatile flag and shuts the executor down, after which schedule
 * returns the empty disposable. When purging is on, the executor is also recorded in
 * SchedulerPools.pools.
 */
package unnamed;

import io.reactivex.Scheduler;

import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.schedulers.RxThreadFactory;
import io.reactivex.internal.schedulers.ScheduledRunnable;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SchedulerWorker extends Scheduler.Worker {
    public volatile boolean disposed;
    public final ScheduledExecutorService executor;

    public SchedulerWorker(RxThreadFactory threadFactory) {
        boolean purgeEnabled = SchedulerPools.purgeEnabled;
        ScheduledExecutorService scheduledExecutorServiceNewScheduledThreadPool = Executors.newScheduledThreadPool(1, threadFactory);
        // Only a ScheduledThreadPoolExecutor is recorded, stored in the shared pools map with
        // itself as both key and value.
        if (SchedulerPools.purgeEnabled && (scheduledExecutorServiceNewScheduledThreadPool instanceof ScheduledThreadPoolExecutor)) {
            ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = (ScheduledThreadPoolExecutor) scheduledExecutorServiceNewScheduledThreadPool;
            SchedulerPools.pools.put(scheduledThreadPoolExecutor, scheduledExecutorServiceNewScheduledThreadPool);
        }
        this.executor = scheduledExecutorServiceNewScheduledThreadPool;
    }

    @Override
    public final Disposable2 schedule(Runnable runnable) {
        // A zero delay with a null unit works because scheduleActual never passes the unit to the
        // executor when the delay is not positive.
        return schedule(runnable, 0L, null);
    }

    @Override
    public final Disposable2 schedule(Runnable runnable, long delay, TimeUnit unit) {
        // Once disposed, calls return the shared empty disposable instead of reaching the
        // shut-down executor.
        if (this.disposed) {
            return EmptyDisposable.INSTANCE;
        }
        return scheduleActual(runnable, delay, unit, null);
    }

    public final ScheduledRunnable scheduleActual(Runnable decoratedRun, long delayTime, TimeUnit unit, DisposableTracker parent) {
        ScheduledRunnable scheduledRunnable = new ScheduledRunnable(decoratedRun, parent);
        // If the parent tracker refuses the task, it is returned without being submitted and never
        // runs.
        if (parent != null && !parent.add(scheduledRunnable)) {
            return scheduledRunnable;
        }
        ScheduledExecutorService scheduledExecutorService = this.executor;
        try {
            // Delays of zero or less go through submit so the task runs as soon as the thread is
            // free; otherwise it is scheduled after delayTime in unit, and the resulting Future is
            // handed to the runnable.
            scheduledRunnable.a(delayTime <= 0 ? scheduledExecutorService.submit((Callable) scheduledRunnable) : scheduledExecutorService.schedule((Callable) scheduledRunnable, delayTime, unit));
        } catch (RejectedExecutionException e) {
            if (parent != null) {
                parent.delete(scheduledRunnable);
            }
            UndeliverableErrors.onError(e);
        }
        return scheduledRunnable;
    }

    @Override
    public final void dispose() {
        if (this.disposed) {
            return;
        }
        // Later calls return early; shutdownNow interrupts running tasks and drops queued ones.
        this.disposed = true;
        this.executor.shutdownNow();
    }

    @Override
    public final boolean isDisposed() {
        return this.disposed;
    }
}
