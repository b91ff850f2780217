/*
 * Keeps change callbacks in a lazily created registry and calls them when a property changes.
 * Callbacks can register or unregister while a notification is running. In that case removal only
 * sets a bit, and the callback list itself is shrunk only after the outermost notification ends.
 * Each method takes the lock on this instance just to read or create the registry. It then
 * releases that lock before locking the registry, so the two locks are never held together.
 */
package unnamed;

/**
 * Holds a list of change callbacks and notifies them when a property changes.
 */
public class ObserverRegistry implements ChangeObservable {

    public transient ChangeRegistry observers;

    @Override
    public final void unregisterListener(PropertyChange.Callback callback) {
        CallbackList registry;
        synchronized (this) {
            registry = this.observers;
            if (registry == null) {
                return;
            }
        }
        synchronized (registry) {
            int depth = registry.notificationDepth;
            // With no notification running, the callback can be removed from the list right away.
            if (depth == 0) {
                registry.callbacks.remove(callback);
            } else {
                // While notifying, callbacks are only marked as removed.
                int lastIndexOf = registry.callbacks.lastIndexOf(callback);
                // A callback that was never registered is ignored.
                if (lastIndexOf >= 0) {
                    registry.markRemoved(lastIndexOf);
                }
            }
        }
    }

    @Override
    public final void registerListener(PropertyChange.Callback callback) {
        synchronized (this) {
            if (this.observers == null) {
                this.observers = new ChangeRegistry();
            }
        }
        CallbackList registry = this.observers;
        synchronized (registry) {
            int lastIndexOf = registry.callbacks.lastIndexOf(callback);
            // A callback is added again only if it is absent or its last copy is already marked as
            // removed, so live callbacks are not listed twice.
            if (lastIndexOf < 0 || registry.isRemoved(lastIndexOf)) {
                registry.callbacks.add(callback);
            }
        }
    }

    public final void markDirty(int propertyId) {
        CallbackList registry;
        synchronized (this) {
            registry = this.observers;
            if (registry == null) {
                return;
            }
        }
        synchronized (registry) {
            // A depth above zero tells the other methods to mark callbacks rather than remove
            // them.
            registry.notificationDepth++;
            int size = registry.callbacks.size();
            long[] removedBits = registry.remainderRemovedBits;
            int lastBlock = removedBits == null ? -1 : removedBits.length - 1;
            registry.notifyRemainder(this, propertyId, lastBlock);
            // The range starts past the blocks of removal bits. With no remainder array, lastBlock
            // is -1 and the range starts at index 64; with two remainder blocks it starts at (1 +
            // 2) * 64 = 192.
            registry.notifyRange(this, propertyId, (lastBlock + 2) * 64, size, 0L);
            int depth = registry.notificationDepth - 1;
            registry.notificationDepth = depth;
            // Once the outermost notification ends, drop the callbacks marked as removed.
            if (depth == 0) {
                long[] remainder = registry.remainderRemovedBits;
                if (remainder != null) {
                    // Blocks are cleared from the highest down, so removals do not shift the
                    // positions that the bits in lower blocks refer to.
                    for (int length = remainder.length - 1; length >= 0; length--) {
                        long bits = registry.remainderRemovedBits[length];
                        if (bits != 0) {
                            registry.removeMarked((length + 1) * 64, bits);
                            registry.remainderRemovedBits[length] = 0;
                        }
                    }
                }
                long firstBits = registry.firstRemovedBits;
                if (firstBits != 0) {
                    registry.removeMarked(0, firstBits);
                    registry.firstRemovedBits = 0L;
                }
            }
        }
    }
}
