/*
 * Callable that clears the owner's cache, calls owner.load(), and returns a LoadResult.Done
 * carrying the flag fixed at construction.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.concurrent.Callable;

public final class DeferredResultCallable implements Callable {
    public final DeferredLoadOwner owner;
    public final boolean resultFlag;

    public DeferredResultCallable(DeferredLoadOwner owner, boolean resultFlag) {
        this.owner = owner;
        this.resultFlag = resultFlag;
    }

    @Override
    public final Object call() {
        DeferredLoadOwner owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // Clearing first means load() starts from an empty cache.
        owner.cache.clear();
        owner.load();
        return new LoadResult.Done(resultFlag);
    }
}
