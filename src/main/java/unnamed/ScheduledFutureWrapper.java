/*
 * Joins a cast future (delegate) with a ScheduledFuture. The result, completion state, listeners
 * and cancellation come from the delegate, while delay and ordering come from the scheduled task.
 * Cancelling goes to the delegate first, and only if that returns true is the scheduled task
 * cancelled too.
 */
package unnamed;

import java.util.concurrent.Delayed;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ScheduledFutureWrapper extends VisibilityPropagation implements ScheduledFuture, CompletionHandler, Future {
  public final com.google.android.gms.internal.cast.z1 delegate;
  public final ScheduledFuture scheduled;

  public ScheduledFutureWrapper(com.google.android.gms.internal.cast.z1 delegate, ScheduledFuture scheduled) {
    super(7);
    this.delegate = delegate;
    this.scheduled = scheduled;
  }

  @Override
  public final void addListener(Runnable runnable, Executor executor) {
    this.delegate.addListener(runnable, executor);
  }

  @Override
  public final boolean cancel(boolean mayInterruptIfRunning) {
    boolean cancel = this.delegate.cancel(mayInterruptIfRunning);
    // The scheduled task is cancelled only after the delegate reports success, so a failed
    // delegate cancel leaves the task untouched.
    if (cancel) {
      this.scheduled.cancel(mayInterruptIfRunning);
    }
    return cancel;
  }

  @Override
  public final int compareTo(Object o) {
    // Ordering follows the scheduled task, so o must be a Delayed or the cast throws
    // ClassCastException.
    return this.scheduled.compareTo((Delayed) o);
  }

  @Override
  public final Object get() throws InterruptedException, ExecutionException {
    return this.delegate.get();
  }

  @Override
  public final long getDelay(TimeUnit timeUnit) {
    return this.scheduled.getDelay(timeUnit);
  }

  @Override
  public final boolean isCancelled() {
    // Cancellation is read from the delegate's c member, true when it holds an r1 instance, rather
    // than through a delegate method.
    return this.delegate.c instanceof com.google.android.gms.internal.cast.r1;
  }

  @Override
  public final boolean isDone() {
    return this.delegate.isDone();
  }

  @Override
  public final Object get(long j, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
    return this.delegate.get(j, timeUnit);
  }
}
