/*
 * Lets a thread block until a reactive source signals once, then read the outcome. It is a
 * CountDownLatch that also observes single, completable and maybe sources. onSuccess records a
 * value and onError records an error, and both count down, as does onComplete. blockingGet waits
 * on the latch, then throws what ExceptionHelper.d returns for a recorded error, or returns the
 * value, which stays null after onComplete alone.
 */
package unnamed;

import io.reactivex.internal.util.ExceptionHelper;

import java.util.concurrent.CountDownLatch;

public final class BlockingSingleObserver<T> extends CountDownLatch implements SingleResultObserver<T>, CompletableObserver, MaybeResultObserver<T> {
    public Throwable error;
    public Disposable2 upstream;
    public volatile boolean cancelled;
    public T value;

    @Override
    public final void onComplete() {
        countDown();
    }

    @Override
    public final void onError(Throwable e) {
        this.error = e;
        countDown();
    }

    @Override
    public final void onSubscribe(Disposable2 d) {
        this.upstream = d;
        if (this.cancelled) {
            d.dispose();
        }
    }

    public final T blockingGet() {
        if (getCount() != 0) {
            try {
                await();
            } catch (InterruptedException ex) {
                // An interrupted wait sets cancelled and disposes any upstream already received; a
                // subscription that arrives later is disposed in onSubscribe instead.
                this.cancelled = true;
                Disposable2 d = this.upstream;
                if (d != null) {
                    d.dispose();
                }
                throw ExceptionHelper.d(ex);
            }
        }
        Throwable th = this.error;
        if (th != null) {
            throw ExceptionHelper.d(th);
        }
        return this.value;
    }

    @Override
    public final void onSuccess(T value) {
        this.value = value;
        countDown();
    }

    /**
     * With a count of 1, the first of onSuccess, onError or onComplete releases blockingGet; a
     * larger count needs that many signals.
     */
    public BlockingSingleObserver(int count) {
        super(count);
    }
}
