/*
 * Adapts a connection callback so that the Bundle delivered to onConnected becomes the result of
 * the wrapped TaskCompletionHandler.
 */
package unnamed;

import android.os.Bundle;

public final class BundleForwarder extends ConnectionCallbackStub {
    public final TaskCompletionHandler handler;

    public BundleForwarder(TaskCompletionHandler taskCompletionHandler) {
        this.handler = taskCompletionHandler;
    }

    @Override
    public final void onConnected(Bundle bundle) {
        this.handler.setResult(bundle);
    }
}
