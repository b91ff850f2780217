/*
 * A CountDownLatch that also acts as a FlowSource observer: it keeps the first value or an error
 * and counts down so a waiting thread can wake up and read them. It also acts as a Disposable2
 * that forwards dispose to the upstream handed over in onSubscribe.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;

public final class BlockingSingleObserver2<T> extends CountDownLatch implements FlowSource<Object>, Disposable2 {
    public Object value;
    public Throwable error;
    public volatile boolean disposed;
    public Disposable2 upstream;

    public BlockingSingleObserver2(int count) {
        super(count);
    }

    @Override // unnamed.FlowSource
    public final void onComplete() {
        // With a count of 1, a completion after onNext counts down again at zero, which
        // CountDownLatch ignores.
        countDown();
    }

    @Override // unnamed.FlowSource
    public final void onError(Throwable th) {
        // An error that arrives after a value is dropped, so a reader sees either a value or an
        // error.
        if (this.value == null) {
            this.error = th;
        }
        countDown();
    }

    @Override // unnamed.FlowSource
    public final void onSubscribe(Disposable2 disposable) {
        this.upstream = disposable;
        // Covers dispose being called before the upstream existed: the late upstream is disposed
        // at once.
        if (this.disposed) {
            disposable.dispose();
        }
    }

    @Override // unnamed.FlowSource
    public final void onNext(Object t) {
        // Only the first value is kept; it disposes upstream, which therefore must have been set
        // by onSubscribe before any onNext.
        if (this.value == null) {
            this.value = t;
            this.upstream.dispose();
            countDown();
        }
    }

    @Override // unnamed.Disposable2
    public final void dispose() {
        this.disposed = true;
        Disposable2 disposable = this.upstream;
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override // unnamed.Disposable2
    public final boolean isDisposed() {
        return this.disposed;
    }
}
