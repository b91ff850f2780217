/*
 * Publishes an operation's state as an observable value and a future: it starts IN_PROGRESS, every
 * state is posted, and only Success or Failure states also reach the future.
 */
package unnamed;

public final class OperationState implements Result2 {
    public final ObservableValue<State> state = new ObservableValue<>();
    public final androidx.work.impl.utils.futures.a<State.Success> completableFuture = new androidx.work.impl.utils.futures.a<>();

    public OperationState() {
        setState(IN_PROGRESS);
    }

    public final void setState(State newState) {
        this.state.postValue(newState);
        if (newState instanceof State.Success) {
            this.completableFuture.i((State.Success) newState);
        } else if (newState instanceof State.Failure) {
            this.completableFuture.j(((State.Failure) newState).throwable);
        }
    }
}
