package unnamed;

import kotlin.jvm.internal.Intrinsics;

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
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            default:
                ContentCallback defaultCallback = this.consumer;
                Intrinsics.checkNotNullParameter(defaultCallback, "$tmp0");
                defaultCallback.invoke(obj);
                return;
        }
    }
}
