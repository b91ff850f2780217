/*
 * Collects every item of an upstream observable into one collection and emits it as a single item
 * when the upstream completes. subscribeActual gets a fresh collection from the supplier for each
 * subscriber, then subscribes a ToCollectObserver that adds each onNext item to it. On completion
 * the filled collection is sent, followed by onComplete; on error the buffer is dropped and only
 * the error is passed on. Disposal and isDisposed go straight to the upstream disposable.
 */
package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.operators.observable.ObservableFlatMapSingle;

import java.util.Collection;

public final class ObservableToCollect<T, U extends Collection<? super T>> extends Upstream<T, U> {
    public final FunctionFactories.CollectionCallable supplier;

    public ObservableToCollect(ObservableFlatMapSingle single, FunctionFactories.CollectionCallable supplier) {
        super(single);
        this.supplier = supplier;
    }

    @Override
    public final void subscribeActual(FlowSource<? super U> observer) {
        Collection collection;
        try {
            // When the supplier fails, upstream is never subscribed. After the fatal-error check,
            // the observer is given an empty disposable and the error.
            collection = (Collection) this.supplier.call();
        } catch (Throwable e) {
            ListFactory.throwIfFatal(e);
            EmptyDisposable.error(e, observer);
            return;
        }
        ToCollectObserver<T, U> collectObserver = new ToCollectObserver<>(observer, collection);
        this.source.subscribe(collectObserver);
    }

    public static final class ToCollectObserver<T, U extends Collection<? super T>> implements FlowSource<T>, Disposable2 {
        public Disposable2 upstream;
        public final FlowSource<? super U> downstream;
        public U buffer;

        public ToCollectObserver(FlowSource<? super U> actual, U collection) {
            this.downstream = actual;
            this.buffer = collection;
        }

        @Override
        public final void onComplete() {
            // The buffer is cleared from this observer before it is emitted. For example, items 1,
            // 2 and 3 followed by completion emit one collection holding 1, 2 and 3.
            U b = this.buffer;
            this.buffer = null;
            this.downstream.onNext(b);
            this.downstream.onComplete();
        }

        @Override
        public final void onError(Throwable e) {
            this.buffer = null;
            this.downstream.onError(e);
        }

        @Override
        public final void onSubscribe(Disposable2 d) {
            // DisposableHelper.validate admits a disposable only while upstream is still unset, so
            // downstream.onSubscribe runs at most once.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public final void dispose() {
            this.upstream.dispose();
        }

        @Override
        public final void onNext(T t) {
            this.buffer.add(t);
        }

        @Override
        public final boolean isDisposed() {
            return this.upstream.isDisposed();
        }
    }
}
