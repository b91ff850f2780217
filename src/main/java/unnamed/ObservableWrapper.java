/*
 * Adapts an ItemSource into an ObservableBase by passing each subscriber straight to the source's
 * subscribe, with nothing added in between.
 */
package unnamed;

public final class ObservableWrapper<T> extends ObservableBase<T> {
    public final ItemSource<T> source;

    public ObservableWrapper(ItemSource<T> source) {
        this.source = source;
    }

    @Override
    public final void subscribeActual(ItemObserver<? super T> observer) {
        this.source.subscribe(observer);
    }
}
