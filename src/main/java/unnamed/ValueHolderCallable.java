/*
 * Callable that wraps the value of the holder fixed at construction in a ValueResult.Present on
 * each call.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class ValueHolderCallable implements Callable {

    public final ValueStore.Holder holder;

    @Override
    public final Object call() {
        ValueStore.Holder current = this.holder;
        // The holder is final, so a null passed to the constructor makes every call throw
        // IllegalStateException.
        if (current != null) {
            return new ValueResult.Present(current.value);
        }
        throw new IllegalStateException("Required value was null.");
    }

    public ValueHolderCallable(ValueStore.Holder holder) {
        this.holder = holder;
    }
}
