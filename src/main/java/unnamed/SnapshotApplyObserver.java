/*
 * Handles each (index, item) pair by the item's type and ignores any other type. ObserverHolder
 * items are queued in the ApplyState's pending list. RecomposeEntry items go to
 * ApplyState.handleEntry, and androidx.compose.runtime.i items have d called. Both of those first
 * pass the composer, index and item to androidx.compose.runtime.c.g.
 */
package unnamed;

public final class SnapshotApplyObserver implements Function2Result {
    public final ApplyState state;
    public final androidx.compose.runtime.n composer;

    public SnapshotApplyObserver(ApplyState applyState, androidx.compose.runtime.n composer) {
        this.state = applyState;
        this.composer = composer;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int intValue = ((Integer) obj).intValue();
        boolean z = obj2 instanceof ObserverHolder;
        ApplyState applyState = this.state;
        if (z) {
            applyState.pending.add((ObserverHolder) obj2);
        } else if (obj2 instanceof RecomposeEntry) {
            RecomposeEntry entry = (RecomposeEntry) obj2;
            androidx.compose.runtime.n composer = this.composer;
            // An entry whose owner is an ExcludedOwner is skipped entirely, including the c.g
            // call.
            if (!(entry.owner instanceof ExcludedOwner)) {
                androidx.compose.runtime.c.g(composer, intValue, obj2);
                applyState.handleEntry(entry);
            }
        } else if (obj2 instanceof androidx.compose.runtime.i) {
            androidx.compose.runtime.c.g(this.composer, intValue, obj2);
            ((androidx.compose.runtime.i) obj2).d();
        }
        return Unit.INSTANCE;
    }
}
