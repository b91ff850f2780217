/*
 * Each subscription wraps the downstream observer in a fresh GuardedObserver and subscribes the
 * source with it. Subscription and completion pass straight through, and only errors are changed.
 * The inner observer is non-static, so it reads the outer predicate field, which the constructor
 * always sets to Predicates.ALWAYS_TRUE.
 */
package unnamed;

import io.reactivex.exceptions.CompositeException;

/**
 * Turns an error of the upstream into a completion; if checking the error
 * fails, both throwables are passed on as a {@link CompositeException}.
 */
public final class ErrorGuardedCompletable extends CompletableSource {

    public final CompletableSource source;

    public final Predicates.AlwaysTrue scheduler;

    public ErrorGuardedCompletable(CompletableSource source) {
        this.scheduler = Predicates.ALWAYS_TRUE;
        this.source = source;
    }


    @Override
    public final void subscribeActual(CompletableObserver downstream) {
        GuardedObserver guarded = new GuardedObserver(downstream);
        source.subscribe(guarded);
    }


    public final class GuardedObserver implements CompletableObserver {
        public final CompletableObserver downstream;

        public GuardedObserver(CompletableObserver downstream) {
            this.downstream = downstream;
        }

        @Override
        public final void onSubscribe(Disposable d) {
            downstream.onSubscribe(d);
        }

        @Override
        public final void onError(Throwable e) {
            boolean failed;
            Throwable ex;
            try {
                scheduler.getClass();
                failed = false;
                ex = null;
            } catch (Throwable t) {
                // A throwable from the check goes to ErrorUtils.throwIfFatal first, and is
                // combined with the upstream error only if that call returns.
                ErrorUtils.throwIfFatal(t);
                failed = true;
                ex = t;
            }
            if (failed) {
                // The upstream error comes first in the CompositeException and the check's
                // throwable second.
                CompositeException c = new CompositeException(e, ex);
                downstream.onError(c);
            } else {
                // When the check does not fail, the upstream error is dropped and the observer
                // sees a normal completion.
                downstream.onComplete();
            }
        }

        @Override
        public final void onComplete() {
            downstream.onComplete();
        }

    }
}
