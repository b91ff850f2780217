/*
 * Serves both as a media3 Consumer, whose accept calls shutdown on the given ExecutorService, and
 * as a Callbacks.Callback, whose onResult does nothing.
 */
package unnamed;

import androidx.media3.common.util.Consumer;

import java.util.concurrent.ExecutorService;

/** Shuts down the executor it is given. */
public final class ExecutorShutdownConsumer implements Consumer, Callbacks.Callback {
    @Override
    public void accept(final Object obj) {
        ((ExecutorService) obj).shutdown();
    }

    @Override
    public void onResult(final ValueProvider2 value) {
    }
}
