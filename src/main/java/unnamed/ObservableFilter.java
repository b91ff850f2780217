/*
 * Passes on only the items for which predicate.test returns true. subscribeActual wraps the
 * downstream observer in a FilterObserver and subscribes that to the source, and the test applies
 * to pushed items and to items drained through poll.
 */
package unnamed;

public final class ObservableFilter<T> extends UpstreamObservable<T, T> {

    public final FilterPredicate<? super T> predicate;

    public ObservableFilter(final BaseFlow source, final FilterPredicate predicate) {
        super(source);
        this.predicate = predicate;
    }

    @Override
    public final void subscribeActual(final FlowSource<? super T> observer) {
        FilterObserver flowObserver = new FilterObserver(observer, predicate);
        source.subscribe(flowObserver);
    }

    public static final class FilterObserver<T> extends FuseableObserverBase<T, T> {

        public final FilterPredicate<? super T> filter;

        public FilterObserver(final FlowSource<? super T> downstream, final FilterPredicate<? super T> filter) {
            super(downstream);
            this.filter = filter;
        }

        @Override
        public final void onNext(final T obj) {
            // In fusion mode 0 the item is tested here; in any other mode null is forwarded and
            // poll does the filtering. A predicate that throws a non-fatal error disposes the
            // upstream and ends the stream with onError.
            if (fusionMode == 0) {
                boolean z = true;
                try {
                    if (!filter.test(obj)) {
                        z = false;
                    }
                } catch (Throwable th) {
                    Errors.throwIfFatal(th);
                    upstream.dispose();
                    onError(th);
                    return;
                }
                if (z) {
                    downstream.onNext(obj);
                }
            } else {
                downstream.onNext(null);
            }
        }

        @Override
        public final T poll() throws Exception {
            T t;
            // Skips items that fail the test until one passes or the queue returns null; an
            // exception from test propagates to the caller.
            do {
                t = (T) queue.poll();
            } while (t != null && !filter.test(t));
            return t;
        }
    }
}
