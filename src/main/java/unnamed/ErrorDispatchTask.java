/*
 * Runnable that reports a stored error to a listener's onFailure. It passes along the dispatcher
 * that encloses the given relay, so the failure is delivered on whatever thread runs the task.
 */
package unnamed;

public final class ErrorDispatchTask implements Runnable {
    public final ResultDispatcher.Dispatcher.Relay owner;
    public final CallListener callback;
    public final Throwable error;

    public ErrorDispatchTask(ResultDispatcher.Dispatcher.Relay relay, CallListener callListener, Throwable th) {
        this.owner = relay;
        this.callback = callListener;
        this.error = th;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ResultDispatcher.Dispatcher dispatcher = this.owner.this$0;
        this.callback.onFailure(dispatcher, this.error);
    }
}
