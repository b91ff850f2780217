/*
 * RxJava-style operator that turns a stream of API responses into a stream of Result2 items, so
 * errors arrive as ordinary items. Each response and each error becomes a new Result2 built from
 * 0. After an error has been turned into an item, the stream completes.
 */
package unnamed;

import io.reactivex.exceptions.CompositeException;

public final class MaterializeObservable<T> extends BaseFlow<Result2<T>> {
    public final BaseFlow<ApiResponse<T>> source;

    public static final class MaterializeObserver<R> implements FlowSource {
        public final FlowSource<? super Result2<R>> downstream;

        public MaterializeObserver(FlowSource<? super Result2<R>> flowSource) {
            this.downstream = flowSource;
        }

        @Override
        public final void onComplete() {
            this.downstream.onComplete();
        }

        @Override
        public final void onError(Throwable th) {
            FlowSource<? super Result2<R>> flowSource = this.downstream;
            try {
                // A null error throws inside the try, so it reaches the catch and is forwarded
                // downstream as onError.
                if (th == null) {
                    throw new NullPointerException("error == null");
                }
                flowSource.onNext(new Result2<>(0));
            } catch (Throwable th2) {
                try {
                    flowSource.onError(th2);
                } catch (Throwable th3) {
                    RxErrorLogger.rethrowIfFatal(th3);
                    UndeliverableErrors.report(new CompositeException(th2, th3));
                }
                return;
            }
            flowSource.onComplete();
        }

        @Override
        public final void onSubscribe(Disposable2 disposable2) {
            this.downstream.onSubscribe(disposable2);
        }

        @Override
        public final void onNext(Object obj) {
            ApiResponse apiResponse = (ApiResponse) obj;
            // A null response throws directly to the caller rather than going downstream.
            if (apiResponse == null) {
                throw new NullPointerException("response == null");
            }
            Result2 result2 = new Result2<>(0);
            ((FlowSource) this.downstream).onNext(result2);
        }
    }

    public MaterializeObservable(BaseFlow<ApiResponse<T>> source) {
        this.source = source;
    }

    @Override
    public final void subscribeActual(FlowSource<? super Result2<T>> flowSource) {
        this.source.subscribe(new MaterializeObserver<>(flowSource));
    }
}
