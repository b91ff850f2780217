/*
 * Turns a BaseFlow into a completion-only source. subscribeActual subscribes an ObserverWrapper to
 * the flow; the wrapper drops every onNext item and forwards only the subscription, onComplete and
 * onError to the CompletionObserver. toFlow gives the flow view instead by wrapping the same
 * source in IgnoringFlow.
 */
package unnamed;

public final class ObservableWrapper2<T> extends CompletableBase implements FlowFusable<T> {
    public final BaseFlow source;

    public ObservableWrapper2(BaseFlow observable) {
        source = observable;
    }
    
    @Override
    public final BaseFlow<T> toFlow() {
        BaseFlow source = this.source;
        return new IgnoringFlow<>(source);
    }

    @Override
    public final void subscribeActual(CompletionObserver observer) {
        ObserverWrapper obs = new ObserverWrapper<>(observer);
        BaseFlow source = this.source;
        source.subscribe(obs);
    }

    public static final class ObserverWrapper<T> implements FlowSource<T>, Disposable2 {
        public final CompletionObserver downstream;
        public Disposable2 upstream;

        public ObserverWrapper(CompletionObserver observer) {
            downstream = observer;
        }
        
        @Override
        public final void onComplete() {
            downstream.onComplete();
        }

        @Override
        public final void onError(Throwable exception) {
            downstream.onError(exception);
        }

        @Override
        public final void onSubscribe(Disposable2 disposable) {
            upstream = disposable;
            // The wrapper itself is handed downstream, not the upstream disposable, so downstream
            // disposal reaches upstream through dispose below.
            downstream.onSubscribe(this);
        }

        @Override
        public final void dispose() {
            // upstream is set only in onSubscribe, so dispose and isDisposed require that
            // onSubscribe has already run.
            upstream.dispose();
        }

        @Override
        public final void onNext(T param) {}

        @Override
        public final boolean isDisposed() {
            Disposable2 disposable = this.upstream;
            return disposable.isDisposed();
        }
    }
}
