/*
 * Captures a dispatch so it can run later as a Runnable, forwarding the stored request, callback,
 * delay and cancel flag to the dispatcher.
 */
package unnamed;

public final class DispatchTask implements Runnable {
    public final Dispatcher dispatcher;
    public final Request2 request;
    public final Request2 callback;
    public final long delay;
    public final boolean cancelable;

    public DispatchTask(
        Dispatcher dispatcher,
        Request2 request,
        Request2 callback,
        long delay,
        boolean cancelable) {
        this.dispatcher = dispatcher;
        this.request = request;
        this.callback = callback;
        this.delay = delay;
        this.cancelable = cancelable;
    }

    @Override
    public final void run() {
        Request2 req = this.request;
        long delay = this.delay;
        boolean cancelable = this.cancelable;
        // The fields are final, so every run passes the same values, and the last argument is
        // always null.
        dispatcher.dispatch(req, this.callback, delay, cancelable, null);
    }
}
