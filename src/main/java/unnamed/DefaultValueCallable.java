package unnamed;

import java.util.concurrent.Callable;

/**
 * Callable that takes no parameters and produces a Cancel Event.
 */
public final class DefaultValueCallable implements Callable {

    /**
     * Takes no input and always returns the shared Cancel event instance.
     */
    @Override
    public final Object call() {
        return Event2.Cancel.INSTANCE;
    }
}
