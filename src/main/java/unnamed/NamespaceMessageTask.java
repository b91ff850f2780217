/*
 * Delivers one received message to the callback registered for its namespace on the channel's
 * client. The callback is looked up while holding the client's callback-map lock but invoked after
 * the lock is released, so the lock is not held while the callback runs. With no callback for the
 * namespace, the message is only logged at debug level and dropped.
 */
package unnamed;

import java.util.HashMap;

public final class NamespaceMessageTask implements Runnable {
    public final CastChannel channel;
    public final String namespace;
    public final String message;

    public NamespaceMessageTask(CastChannel channel, String namespace, String message) {
        this.channel = channel;
        this.namespace = namespace;
        this.message = message;
    }

    @Override
    public final void run() {
        NamespaceListener.MessageCallback callback;
        CastChannel castChannel = this.channel;
        HashMap hashMap = castChannel.client.callbacks;
        String namespace = this.namespace;
        synchronized (hashMap) {
            callback = (NamespaceListener.MessageCallback) castChannel.client.callbacks.get(namespace);
        }
        if (callback != null) {
            String message = this.message;
            callback.onMessage(castChannel.client.device, namespace, message);
        } else {
            SessionCallback.LOG.debug("Discarded message for unknown namespace '%s'", namespace);
        }
    }
}
