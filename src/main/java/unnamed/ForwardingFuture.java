/*
 * Implements Future by forwarding each call, with its arguments and result unchanged, to field a
 * of this object after casting this to d.a. Any subclass used through these methods must therefore
 * be a d.a, or every call throws ClassCastException.
 */
package unnamed;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class ForwardingFuture<V> extends ForwardingBase implements Future<V> {

    @Override
    @CanIgnoreReturnValue
    public boolean cancel(boolean mayInterruptIfRunning) {
        return ((com.google.common.util.concurrent.d.a) this).a.cancel(mayInterruptIfRunning);
    }

    @Override
    public final boolean isDone() {
        return ((com.google.common.util.concurrent.d.a) this).a.isDone();
    }

    @Override
    public final boolean isCancelled() {
        return ((com.google.common.util.concurrent.d.a) this).a.isCancelled();
    }

    @Override
    @CanIgnoreReturnValue
    public final V get() throws InterruptedException, ExecutionException {
        // The result is cast to V without a check, so a wrong type fails only where the caller
        // uses it.
        return (V) ((com.google.common.util.concurrent.d.a) this).a.get();
    }

    @Override
    @CanIgnoreReturnValue
    public final V get(long timeout, final TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return (V) ((com.google.common.util.concurrent.d.a) this).a.get(timeout, unit);
    }
}
