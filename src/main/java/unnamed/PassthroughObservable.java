/*
 * Operator that relays every event from the source unchanged to its subscriber. The observer hands
 * itself downstream as the Disposable, so disposal and disposed checks go to the upstream
 * subscription it stored.
 */
package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;

public final class PassthroughObservable<T> extends Upstream<T, T> {

    public static final class PassthroughObserver<T> implements FlowSource<T>, Disposable2 {
        public final FlowSource<? super T> downstream;
        public Disposable2 upstream;

        public PassthroughObserver(FlowSource<? super T> flowSource) {
            this.downstream = flowSource;
        }

        @Override
        public final void dispose() {
            // Calling this before onSubscribe has stored upstream throws NullPointerException.
            this.upstream.dispose();
        }

        @Override
        public final boolean isDisposed() {
            return this.upstream.isDisposed();
        }

        @Override
        public final void onComplete() {
            this.downstream.onComplete();
        }

        @Override
        public final void onError(Throwable th) {
            this.downstream.onError(th);
        }

        @Override
        public final void onNext(T t) {
            this.downstream.onNext(t);
        }

        @Override
        public final void onSubscribe(Disposable2 disposable2) {
            // validate accepts only the first subscription. A second one is disposed and reported,
            // so upstream is never replaced.
            if (DisposableHelper.validate(this.upstream, disposable2)) {
                this.upstream = disposable2;
                // Passes this observer rather than the raw upstream, so downstream disposal goes
                // through dispose() above.
                this.downstream.onSubscribe(this);
            }
        }
    }

    public PassthroughObservable(FlowProvider flowProvider) {
        super(flowProvider);
    }

    @Override
    public final void subscribeActual(FlowSource<? super T> flowSource) {
        this.source.subscribe(new PassthroughObserver<>(flowSource));
    }
}
