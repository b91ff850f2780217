/*
 * A Callable that runs a DeferredLoadOwner's loading on whatever thread executes it: it prepares
 * the owner's loader, then calls load, and returns LoadResult.DEFAULT.value.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.concurrent.Callable;

public final class DeferredLoadCallable implements Callable {
    public final DeferredLoadOwner owner;

    public DeferredLoadCallable(DeferredLoadOwner deferredLoadOwner) {
        this.owner = deferredLoadOwner;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        DeferredLoadOwner deferredLoadOwner = this.owner;
        // Throws if the captured owner is null, before any loading starts.
        Intrinsics.checkNotNullParameter(deferredLoadOwner, "this$0");
        // prepare must run before load, so the order of these two calls is kept.
        deferredLoadOwner.loader.prepare();
        deferredLoadOwner.load();
        return LoadResult.DEFAULT.value;
    }
}
