/*
 * A Callable that returns the shared Event2.Reset instance on every call.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class DefaultValueCallable2 implements Callable {
    @Override
    public final Object call() {
        return Event2.Reset.INSTANCE;
    }
}
