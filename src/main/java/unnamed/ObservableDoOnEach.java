/*
 * Observable operator that runs side-effect callbacks for each item, error and completion before
 * passing the signal downstream. subscribeActual wraps each subscriber in a DoOnEachObserver
 * holding the callbacks, and that observer invokes the matching callback before forwarding each
 * upstream signal. A done flag stops delivery after the first terminal signal. A failing callback
 * turns the signal into an error: in onNext the upstream is disposed first, and in onError both
 * throwables are combined.
 */
package unnamed;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.disposables.DisposableHelper;

public final class ObservableDoOnEach<T> extends Upstream<T, T> {
    public final FunctionHelpers.NoOpAction onDispose;
    public final Callback<? super T> onNext;
    public final CompletableAction onComplete;
    public final Callback<? super Throwable> onError;

    public static final class DoOnEachObserver<T> implements FlowSource<T>, Disposable2 {
        public final FunctionHelpers.NoOpAction onDispose;
        public final Callback<? super T> onNext;
        public final CompletableAction onComplete;
        public final Callback<? super Throwable> onError;
        /**
         * Set once a terminal signal is accepted; later items are dropped and later errors go to
         * UndeliverableErrors instead of downstream.
         */
        public boolean done;
        public Disposable2 upstream;

        public final FlowSource<? super T> downstream;

        public DoOnEachObserver(FlowSource<? super T> downstream, Callback<? super T> callback, Callback<? super Throwable> onError, CompletableAction onComplete, FunctionHelpers.NoOpAction onDispose) {
            this.downstream = downstream;
            this.onNext = callback;
            this.onError = onError;
            this.onComplete = onComplete;
            this.onDispose = onDispose;
        }

        @Override
        public final void onComplete() {
            if (this.done) {
                return;
            }
            try {
                // If onComplete throws, the stream ends with that error instead; done is still
                // false here, so onError delivers it downstream.
                this.onComplete.run();
            } catch (Throwable e) {
                ListFactory.throwIfFatal(e);
                onError(e);
                return;
            }
            // done is set only after the callback succeeds, so the error path above can still take
            // over.
            this.done = true;
            this.downstream.onComplete();
            // Downstream has already terminated here, so a failure cannot be delivered and goes to
            // UndeliverableErrors.
            try {
                this.onDispose.getClass();
            } catch (Throwable e) {
                ListFactory.throwIfFatal(e);
                UndeliverableErrors.report(e);
            }
        }

        @Override
        public final void onError(Throwable e) {
            if (this.done) {
                UndeliverableErrors.report(e);
                return;
            }
            // done is set before the callback runs, so a signal arriving from inside that callback
            // is treated as a duplicate.
            this.done = true;
            try {
                this.onError.accept(e);
            } catch (Throwable e1) {
                ListFactory.throwIfFatal(e1);
                // For example, upstream error A with a callback failing with B reaches downstream
                // as CompositeException(A, B).
                e = new CompositeException(e, e1);
            }
            this.downstream.onError(e);
            try {
                this.onDispose.getClass();
            } catch (Throwable e1) {
                ListFactory.throwIfFatal(e1);
                UndeliverableErrors.report(e1);
            }
        }

        @Override
        public final void onSubscribe(Disposable2 disposable) {
            // validate refuses a second subscription, keeping the first upstream.
            if (DisposableHelper.validate(this.upstream, disposable)) {
                this.upstream = disposable;
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public final void dispose() {
            // dispose and isDisposed go through upstream, so they need onSubscribe to have run
            // first.
            this.upstream.dispose();
        }

        @Override
        public final void onNext(T element) {
            if (this.done) {
                return;
            }
            try {
                this.onNext.accept(element);
            } catch (Throwable e) {
                ListFactory.throwIfFatal(e);
                // Upstream is cut before the error is sent so it stops producing items.
                this.upstream.dispose();
                onError(e);
                return;
            }
            this.downstream.onNext(element);
        }

        @Override
        public final boolean isDisposed() {
            return this.upstream.isDisposed();
        }
    }

    public ObservableDoOnEach(BaseFlow<T> source, Callback<? super T> callback, Callback<? super Throwable> onError, CompletableAction onComplete) {
        super(source);
        // The dispose action is always the no-op constant; callers cannot supply one.
        FunctionHelpers.NoOpAction onDispose = FunctionHelpers.NO_OP_ACTION;
        this.onNext = callback;
        this.onError = onError;
        this.onComplete = onComplete;
        this.onDispose = onDispose;
    }

    @Override
    public final void subscribeActual(FlowSource<? super T> observer) {
        DoOnEachObserver<T> observer1 = new DoOnEachObserver<>(observer, this.onNext, this.onError, this.onComplete, this.onDispose);
        this.source.subscribe(observer1);
    }
}
