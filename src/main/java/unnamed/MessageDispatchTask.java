package unnamed;

public final class MessageDispatchTask implements Runnable {
    public final MessageHub owner;
    public final String namespace;
    public final String payload;

    public MessageDispatchTask(MessageHub castMessageStream, String str, String str2) {
        this.owner = castMessageStream;
        this.namespace = str;
        this.payload = str2;
    }

    @Override
    public final void run() {
        NamespaceListener.Callback callback;
        // Only the lookup is locked, so the callback runs outside it and may change the listener
        // map.
        synchronized (this.owner.namespaceListeners) {
            callback = (NamespaceListener.Callback) this.owner.namespaceListeners.get(this.namespace);
        }
        if (callback != null) {
            callback.onMessageReceived(this.owner.device, this.namespace, this.payload);
        } else {
            // A message with no registered namespace is logged and dropped, never queued.
            MessageHub.LOGGER.log("Discarded message for unknown namespace '%s'", this.namespace);
        }
    }
}
