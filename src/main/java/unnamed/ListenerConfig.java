/*
 * Groups an executor, dispatcher, options and callback into one holder whose four final fields are
 * set once by the constructor and never reassigned.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ListenerConfig {
    public final Executor executor;
    public final ListenerDispatcher dispatcher;
    public final ListenerOptions options;
    public final ListenerCallback callback;

    public ListenerConfig(Executor executor, ListenerDispatcher dispatcher, ListenerOptions options,
            ListenerCallback callback) {
        this.executor = executor;
        this.dispatcher = dispatcher;
        this.options = options;
        this.callback = callback;
    }
}
