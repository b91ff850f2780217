package unnamed;

/**
 * Forwards accepted values to a ContentCallback; both kinds behave identically.
 */
public final class ConsumerAdapter implements Callback {
    public final ContentCallback consumer;
    public final int kind;

    public ConsumerAdapter(int i, ContentCallback consumer) {
        this.kind = i;
        this.consumer = consumer;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                ContentCallback callback = this.consumer;
                NullChecks.checkParameter("$tmp0", callback);
                callback.invoke(obj);
                return;
            default:
                ContentCallback defaultCallback = this.consumer;
                NullChecks.checkParameter("$tmp0", defaultCallback);
                defaultCallback.invoke(obj);
                return;
        }
    }
}
