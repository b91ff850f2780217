/*
 * Wraps a Callable as a single-value reactive source. subscribeActual first hands the subscriber a
 * DeferredScalarDisposable, then runs the callable and passes either its non-null result to the
 * disposable or the error to the subscriber. call runs the same callable directly, with the same
 * null check.
 */
package unnamed;

import io.reactivex.internal.observers.DeferredScalarDisposable;

import java.util.concurrent.Callable;

public final class CallableSingle<T> extends BaseFlow<T> implements Callable<T> {
  public final Callable<? extends T> callable;

  public CallableSingle(Callable<? extends T> callable) {
    this.callable = callable;
  }

  @Override
  public final T call() throws Exception {
    T t = this.callable.call();
    Preconditions3.requireNonNull("The callable returned a null value", t);
    return t;
  }

  @Override
  public final void subscribeActual(FlowSource<? super T> singleObserver) {
    DeferredScalarDisposable disposable = new DeferredScalarDisposable<>(singleObserver);
    singleObserver.onSubscribe(disposable);
    // The subscriber may dispose inside onSubscribe, and in that case the callable is never run.
    if (!disposable.isDisposed()) {
      T call;
      try {
        call = this.callable.call();
        Preconditions3.requireNonNull("Callable returned null", call);
      } catch (Throwable e) {
        // Fatal throwables are screened by this call first; any other error goes to the subscriber
        // only if it has not disposed.
        ListFactory.throwIfFatal(e);
        if (!disposable.isDisposed()) {
          singleObserver.onError(e);
        } else {
          // An error that arrives after disposal has no subscriber to reach, so it goes to the
          // undeliverable-error reporter instead.
          UndeliverableErrors.report(e);
        }
        return;
      }
      disposable.d(call);
    }
  }
}
