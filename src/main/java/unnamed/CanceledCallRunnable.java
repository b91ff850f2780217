/*
 * Delivers a finished call's response to its callback. If the delegate call was canceled, it
 * reports failure with an IOException "Canceled" instead.
 */
package unnamed;

import java.io.IOException;

public final class CanceledCallRunnable implements Runnable {
    public final DefaultCallAdapter$ExecutorCall$Forwarder owner;
    public final CallCallback callback;
    public final CallResponse response;

    public CanceledCallRunnable(DefaultCallAdapter$ExecutorCall$Forwarder owner, CallCallback callback, CallResponse response) {
        this.owner = owner;
        this.callback = callback;
        this.response = response;
    }

    @Override
    public final void run() {
        DefaultCallAdapter.ExecutorCall call = owner.this$0;
        // Cancellation is checked when the runnable runs, not when it is built, so a cancel
        // between posting and running still turns the response into a failure.
        boolean isCanceled = call.delegate.isCanceled();
        CallCallback callback2 = callback;
        if (isCanceled) {
            callback2.onFailure(call, new IOException("Canceled"));
        } else {
            callback2.onResponse(call, response);
        }
    }
}
