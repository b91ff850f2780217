/*
 * Forwards the Bundle delivered to onConnected to the held TaskCompletionHandler as its result; no
 * other connection callback is overridden here.
 */
package unnamed;

import android.os.Bundle;

public final class ConnectionCallbacks extends ConnectionCallbackBase {
    public final TaskCompletionHandler callbacks;

    public ConnectionCallbacks(final TaskCompletionHandler callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public final void onConnected(final Bundle bundle) {
        this.callbacks.setResult(bundle);
    }
}
