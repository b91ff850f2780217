/*
 * Base for an operator placed between an upstream source and a downstream consumer. It passes a
 * terminal signal on at most once and forwards disposal to upstream. When upstream also acts as a
 * queue, it exposes that queue's clear, isEmpty and fusion to downstream. onSubscribe must run
 * before any queue method is used.
 */
package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;

public abstract class FuseableSubscriber<T, R> implements FlowSource<T>, TypedStream<R> {
    public int fusionMode;
    public TypedStream<T> queue;
    public Disposable2 upstream;
    public boolean done;
    public final FlowSource<? super R> downstream;

    public FuseableSubscriber(final FlowSource<? super R> actual) {
        downstream = actual;
    }

    @Override
    public final void onComplete() {
        // done stops a second terminal signal from reaching downstream.
        if (done) {
            return;
        }
        done = true;
        downstream.onComplete();
    }

    @Override
    public final void onError(Throwable t) {
        if (done) {
            // An error after termination cannot go downstream, so it goes to the global error
            // handler instead.
            UndeliverableErrors.onError(t);
        } else {
            done = true;
            downstream.onError(t);
        }
    }

    @Override
    public final void onSubscribe(final Disposable2 d) {
        // validate rejects a second subscription, so the first upstream is kept.
        if (DisposableHelper.validate(upstream, d)) {
            upstream = d;
            if (d instanceof TypedStream) {
                // queue stays null when upstream is not a TypedStream, and clear and isEmpty need
                // it to be set.
                queue = (TypedStream<T>) d;
            }
            downstream.onSubscribe(this);
        }
    }

    @Override
    public final boolean offer(R t) {
        // Values are only pulled through the fused queue and never pushed into it, so offer always
        // throws.
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public final void clear() {
        queue.clear();
    }

    @Override
    public final void dispose() {
        upstream.dispose();
    }

    @Override
    public final boolean isDisposed() {
        return upstream.isDisposed();
    }

    @Override
    public final boolean isEmpty() {
        return queue.isEmpty();
    }

    @Override
    public int requestFusion(final int mode) {
        TypedStream typedStream = queue;
        int requestMode = 0;
        // If bit 4 is set in the requested mode, fusion is declined and 0 is returned. Otherwise
        // the upstream queue decides, and any nonzero answer is kept in fusionMode. For example,
        // mode 3 is delegated, while mode 7 returns 0.
        if (typedStream != null && (mode & 4) == 0) {
            requestMode = typedStream.requestFusion(mode);
            if (requestMode != 0) {
                fusionMode = requestMode;
            }
            return requestMode;
        }
        return requestMode;
    }
}
