package unnamed;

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
        NullChecks.checkParameterNotNull("this$0", owner);
        // Cleared before load() so loading starts from an empty cache, then Done carries the given
        // flag.
        owner.cache.clear();
        owner.load();
        return new LoadResult.Done(resultFlag);
    }
}
