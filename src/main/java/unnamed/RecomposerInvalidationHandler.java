/*
 * Feeds a snapshot's changed objects into a Recomposer's invalidation set and wakes the
 * recomposer. Under its lock, and only when its state is Idle or later, each changed object is
 * added unless it is a FlagHolder without flag 1. recomposer.y() may then return a continuation,
 * which is resumed with Unit after the lock is released.
 */
package unnamed;

import androidx.collection.ScatterSet;
import androidx.compose.runtime.Recomposer;
import androidx.compose.runtime.collection.ScatterSetWrapper;

import java.util.Set;

public final class RecomposerInvalidationHandler implements Function2Result {
    public final Recomposer recomposer;

    public RecomposerInvalidationHandler(Recomposer recomposer) {
        this.recomposer = recomposer;
    }

    @Override
    public final Object invoke(Object changedObjects, Object snapshot) {
        Recomposer recomposer = this.recomposer;
        Set set = (Set)changedObjects;
        ChangeSet changeSet = (ChangeSet)snapshot;
        PendingContinuation<Unit> continuation;
        synchronized(recomposer.b_3) {
            // States earlier than Idle in the State order skip recording entirely and leave the
            // continuation null, so nothing is resumed.
            if (((Recomposer.State)recomposer.t.getValue()).compareTo(Recomposer.State.Idle) >= 0) {
                InvalidationSet<Object> invalidations = recomposer.g;
                // A ScatterSetWrapper is walked through its backing arrays directly instead of
                // through an iterator; both paths apply the same FlagHolder filter.
                if (set instanceof ScatterSetWrapper) {
                    ScatterSet scatterSet = ((ScatterSetWrapper)set).a;
                    Object[] elements = scatterSet.b;
                    long[] metadata = scatterSet.a;
                    int lastIndex = metadata.length - 2;
                    if (lastIndex >= 0) {
                        int groupIndex = 0;
                        while (true) {
                            long group = metadata[groupIndex];
                            // Skip metadata words whose eight slots are all empty or deleted.
                            if ((~group << 7 & group & 0x8080808080808080L) != -9187201950435737472L) {
                                // Every group but the last covers 8 slots and the last covers 7.
                                // For a groupIndex below lastIndex the shifted top bit is 0,
                                // giving 8. When groupIndex equals lastIndex, ~0 is -1, its top
                                // bit is 1, giving 7.
                                int slotCount = 8 - (~(groupIndex - lastIndex) >>> 31);
                                for (int slot = 0; slot < slotCount; slot++) {
                                    // A control byte below 0x80 marks a full slot.
                                    if ((0xffL & group) < 128L) {
                                        Object element = elements[(groupIndex << 3) + slot];
                                        if (!(element instanceof FlagHolder) || ((FlagHolder)element).hasFlag(1)) {
                                            invalidations.add(element);
                                        }
                                    }
                                    group >>= 8;
                                }
                                // Only the last group is short, so the loop ends after it.
                                if (slotCount != 8) {
                                    break;
                                }
                            }
                            if (groupIndex == lastIndex) {
                                break;
                            }
                            groupIndex++;
                        }
                    }
                } else {
                    for (Object element : set) {
                        if (element instanceof FlagHolder && !((FlagHolder)element).hasFlag(1)) {
                            continue;
                        }
                        invalidations.add(element);
                    }
                }

                continuation = recomposer.y();
            } else {
                continuation = null;
            }
        }

        // Resuming happens outside the synchronized block, so the continuation does not run while
        // the recomposer's lock is held.
        if (continuation != null) {
            Unit result = Unit.INSTANCE;
            ((kotlinx.coroutines.c) continuation).resumeWith(result);
        }

        return Unit.INSTANCE;
    }
}
