/*
 * Adapts a multi-item source into a single-value observable. Each subscriber gets a fresh
 * SingleElementObserver, which subscribes to the source and keeps at most one item. On completion
 * the observer reports that item as success. An empty source ends in NoSuchElementException, and a
 * second item disposes upstream and ends in IllegalArgumentException. The done flag allows only
 * one terminal signal downstream.
 */
package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.NoSuchElementException;

public final class SingleSourceObservable<T>
extends SingleObservable<T> {
    public final BaseFlow source;

    public SingleSourceObservable(BaseFlow baseFlow) {
        this.source = baseFlow;
    }

    @Override
    public final void subscribeActual(SingleCallback<? super T> singleCallback) {
        SingleElementObserver<T> singleElementObserver = new SingleElementObserver<>(singleCallback);
        this.source.subscribe(singleElementObserver);
    }

    public static final class SingleElementObserver<T>
    implements FlowSource<T>,
    Disposable2 {
        public final SingleCallback<? super T> observer;
        /**
         * Set once a terminal signal has gone downstream. After that, items and completion are
         * dropped and errors are reported as undeliverable.
         */
        public boolean done;
        /**
         * The buffered item; null means none has arrived yet.
         */
        public T value;
        public Disposable2 upstream;

        public SingleElementObserver(SingleCallback singleCallback) {
            this.observer = singleCallback;
        }

        @Override
        public final void dispose() {
            this.upstream.dispose();
        }

        @Override
        public final boolean isDisposed() {
            return this.upstream.isDisposed();
        }

        @Override
        public final void onComplete() {
            if (this.done) {
                return;
            }
            this.done = true;
            T current = this.value;
            // The reference is cleared before delivery so the observer does not keep holding the
            // item.
            this.value = null;
            if (current != null) {
                this.observer.onSuccess(current);
            } else {
                this.observer.onError(new NoSuchElementException());
            }
        }

        @Override
        public final void onError(Throwable throwable) {
            if (this.done) {
                // A late error cannot reach the finished observer, so it goes to the global
                // undeliverable handler instead of vanishing.
                UndeliverableErrors.report(throwable);
                return;
            }
            this.done = true;
            this.observer.onError(throwable);
        }

        @Override
        public final void onNext(T item) {
            if (this.done) {
                return;
            }
            // For items A then B: A is stored, and B triggers dispose and the error. A is never
            // emitted, and a later onComplete is ignored because done is set.
            if (this.value != null) {
                this.done = true;
                // Upstream is disposed before signalling so it stops sending further items.
                this.upstream.dispose();
                IllegalArgumentException illegalArgumentException = new IllegalArgumentException("Sequence contains more than one element!");
                this.observer.onError(illegalArgumentException);
            } else {
                this.value = item;
            }
        }

        @Override
        public final void onSubscribe(Disposable2 disposable) {
            // validate keeps only the first disposable, so the downstream receives onSubscribe
            // once.
            if (DisposableHelper.validate(this.upstream, disposable)) {
                this.upstream = disposable;
                this.observer.onSubscribe(this);
            }
        }
    }
}
