/*
 * A Runnable that performs one of two deferred calls chosen by type, with receiver and argument
 * holding that call's operands.
 */
package unnamed;

import androidx.media3.common.util.Consumer;
import androidx.media3.session.MediaBrowser;

import com.google.common.collect.ImmutableCollection;
import com.google.common.util.concurrent.CombinedFuture;

public final class TaskRunnable4 implements Runnable {
    public final int type;
    public final Object receiver;
    public final Object argument;

    public TaskRunnable4(int type, Object receiver, Object argument) {
        this.type = type;
        this.receiver = receiver;
        this.argument = argument;
    }
    
    @Override
    public final void run() {
        // Type 0 calls a on the CombinedFuture with the ImmutableCollection. Any other value calls
        // MediaBrowser.b with the Consumer and the listener. Operands of the wrong class throw
        // ClassCastException.
        switch (this.type) {
            case 0:
                CombinedFuture future = (CombinedFuture)this.receiver;
                ImmutableCollection collection = (ImmutableCollection)this.argument;
                future.a(collection);
                return;
            default:
                Consumer consumer = (Consumer)this.receiver;
                MediaBrowser.Listener listener = (MediaBrowser.Listener)this.argument;
                MediaBrowser.b(consumer, listener);
                return;
        }
    }
}
