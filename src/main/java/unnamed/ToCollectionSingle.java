/*
 * Collects every item from an ObservableFlatMapSingle source into a collection and emits it as a
 * single success when the source completes. subscribeActual asks bufferFactory for a fresh
 * collection per subscriber. CollectionObserver adds each item to it, then hands it downstream on
 * completion or drops it on error. createLoader builds an ObservableToCollect from the same source
 * and factory.
 */
package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.operators.observable.ObservableFlatMapSingle;

import java.util.Collection;

public final class ToCollectionSingle<T, U extends Collection<? super T>> extends SingleBase<U> implements Provider2<U> {
    public final ObservableFlatMapSingle source;
    public final FunctionHelpers.CollectionSupplier bufferFactory;

    public static final class CollectionObserver<T, U extends Collection<? super T>> implements FlowSource<T>, Disposable2 {
        public final SingleCallback<? super U> downstream;
        public Disposable2 upstream;
        /**
         * Set to null by either terminal signal, so the observer stops holding the items.
         */
        public U collection;

        public CollectionObserver(SingleCallback<? super U> singleCallback, U v) {
            this.downstream = singleCallback;
            this.collection = v;
        }

        @Override
        public final void onComplete() {
            // Read before clearing, so downstream gets the filled collection while this observer
            // drops its reference.
            U v = this.collection;
            this.collection = null;
            this.downstream.onSuccess(v);
        }

        @Override
        public final void onError(Throwable th) {
            this.collection = null;
            this.downstream.onError(th);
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
            this.upstream.dispose();
        }

        @Override
        public final void onNext(T element) {
            this.collection.add(element);
        }

        @Override
        public final boolean isDisposed() {
            return this.upstream.isDisposed();
        }
    }

    public ToCollectionSingle(ObservableFlatMapSingle source) {
        FunctionHelpers.CollectionSupplier bufferFactory = new FunctionHelpers.CollectionSupplier<>();
        this.source = source;
        this.bufferFactory = bufferFactory;
    }

    @Override
    public final BaseFlow<U> createLoader() {
        return new ObservableToCollect<>(this.source, this.bufferFactory);
    }

    @Override
    public final void subscribeActual(SingleCallback<? super U> singleCallback) {
        Collection collection;
        try {
            // A new collection per subscription, so two subscribers never share items.
            collection = (Collection) this.bufferFactory.call();
        } catch (Throwable th) {
            ListFactory.throwIfFatal(th);
            // If the factory throws, the error goes to the subscriber through
            // EmptyDisposable.error and the source is never subscribed.
            EmptyDisposable.error(th, singleCallback);
            return;
        }
        CollectionObserver collectionObserver = new CollectionObserver<>(singleCallback, collection);
        this.source.subscribe(collectionObserver);
    }
}
