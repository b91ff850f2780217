/*
 * Adapts a Kotlin Function1 to the Callback interface, so accept hands each value straight to the
 * stored function.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards accepted values to a Function1; both kinds behave identically.
 */
public final class ConsumerAdapter implements Callback {
    public final Function1 consumer;
    public final int kind;

    public ConsumerAdapter(int kind, Function1 consumer) {
        this.kind = kind;
        this.consumer = consumer;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                Function1 callback = this.consumer;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
            default:
                Function1 defaultCallback = this.consumer;
                Intrinsics.checkNotNullParameter(defaultCallback, "$tmp0");
                defaultCallback.invoke(obj);
                return;
        }
    }
}
