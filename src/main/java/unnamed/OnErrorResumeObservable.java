/*
 * Operator that mirrors its source and, on the first error, subscribes the same observer to a
 * fallback source read from a fixed supplier. The downstream then sees the fallback's items and
 * terminal event instead of that error. subscribeActual hands the downstream the observer's
 * SequentialDisposable before subscribing upstream. Each onSubscribe swaps the newest upstream
 * disposable into that slot, so disposing reaches whichever source is active. The completed and
 * inFallback flags decide whether a later error starts the fallback, is forwarded, or is reported
 * as undeliverable.
 */
package unnamed;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.SequentialDisposable;

public final class OnErrorResumeObservable<T> extends Upstream<T, T> {
    public final Suppliers.Fixed fallback;

    public OnErrorResumeObservable(SourceStream source, Suppliers.Fixed fallback) {
        super(source);
        this.fallback = fallback;
    }

    @Override
    public final void subscribeActual(FlowSource<? super T> flowSource) {
        ResumeObserver resumeObserver = new ResumeObserver(flowSource, this.fallback);
        flowSource.onSubscribe(resumeObserver.upstream);
        this.source.subscribe(resumeObserver);
    }

    public static final class ResumeObserver<T> implements FlowSource<T> {
        public final FlowSource<? super T> downstream;
        public final Suppliers.Fixed fallback;
        public boolean completed;
        public boolean inFallback;
        public final SequentialDisposable upstream = new SequentialDisposable();

        public ResumeObserver(FlowSource<? super T> flowSource, Suppliers.Fixed fallback) {
            this.downstream = flowSource;
            this.fallback = fallback;
        }

        @Override
        public final void onComplete() {
            if (this.completed) {
                return;
            }

            this.completed = true;
            // inFallback is set here too, so an error arriving after completion is reported
            // instead of starting a fallback.
            this.inFallback = true;
            this.downstream.onComplete();
        }

        @Override
        public final void onError(Throwable error) {
            boolean wasInFallback = this.inFallback;
            FlowSource flowSource = this.downstream;
            // This is a second error. After completion it cannot be delivered and is reported;
            // otherwise it is the fallback's own error and goes downstream.
            if (wasInFallback) {
                if (this.completed) {
                    UndeliverableErrors.report(error);
                    return;
                } else {
                    flowSource.onError(error);
                    return;
                }
            }
            // The flag is set before the fallback is subscribed, so an error from the fallback is
            // forwarded rather than starting another resumption.
            this.inFallback = true;
            ReactiveSource fallbackSource;
            try {
                fallbackSource = (ReactiveSource) this.fallback.value;
            } catch (Throwable fallbackError) {
                // The caught throwable goes through ListFactory.throwIfFatal, and if that returns,
                // it is combined with the original error.
                ListFactory.throwIfFatal(fallbackError);
                flowSource.onError(new CompositeException(error, fallbackError));
                return;
            }
            // A null fallback ends the stream with a NullPointerException whose cause is the
            // original error.
            if (fallbackSource == null) {
                NullPointerException nullPointerException = new NullPointerException("Observable is null");
                nullPointerException.initCause(error);
                flowSource.onError(nullPointerException);
                return;
            }
            // Subscribing this same observer means onSubscribe replaces the upstream disposable
            // and the fallback's items flow through onNext.
            fallbackSource.subscribe(this);
        }

        @Override
        public final void onNext(T t) {
            FlowSource<? super T> flowSource;

            // Items that arrive after completion are dropped.
            if (!this.completed) flowSource = this.downstream;
            else return;

            flowSource.onNext(t);
        }

        @Override
        public final void onSubscribe(Disposable2 disposable) {
            SequentialDisposable sequentialDisposable = this.upstream;
            sequentialDisposable.getClass();
            DisposableHelper.replace(sequentialDisposable, disposable);
        }
    }
}
