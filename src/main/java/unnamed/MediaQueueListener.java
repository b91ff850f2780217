/*
 * Keeps a RecentIdStore's ordered item ids, id-to-index map and item cache in step with queue
 * change messages. Each handler first maps the given ids to current positions through indexById.
 * If any id is unknown, the handler calls reload and returns instead of applying a partial change.
 * Otherwise it brackets the edit with notifyWillChange and notifyChanged. After any change to
 * itemIds it calls rebuildIndex, so later lookups see the new positions. The store's listeners are
 * iterated while holding the lock on their list.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.cast.MediaQueueItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

public final class MediaQueueListener extends CastMediaSource.ClientListener {
    public final RecentIdStore mediaQueue;

    public MediaQueueListener(RecentIdStore queue) {
        this.mediaQueue = queue;
    }

    @Override
    public final void onQueueChanged() {
        this.mediaQueue.reload();
    }

    @Override
    public final void onItemsReordered(ArrayList itemIds, ArrayList reorderedIds, int insertBeforeId) {
        ArrayList indexes = new ArrayList();
        if (insertBeforeId == 0) {
            this.mediaQueue.itemIds.size();
        } else if (reorderedIds.isEmpty()) {
            CastLogger logger = this.mediaQueue.logger;
            Log.w(logger.tag, logger.format("Received a Queue Reordered message with an empty reordered items IDs list.", new Object[0]));
        } else if (this.mediaQueue.indexById.get(insertBeforeId, -1) == -1) {
            this.mediaQueue.indexById.get(((Integer) reorderedIds.get(0)).intValue(), -1);
        }
        int size = reorderedIds.size();
        int position = 0;
        // Every reordered id must already be indexed; a single unknown id triggers a full reload,
        // and nothing is changed.
        while (position < size) {
            int intValue = ((Integer) reorderedIds.get(position)).intValue();
            int index = this.mediaQueue.indexById.get(intValue, -1);
            if (index == -1) {
                this.mediaQueue.reload();
                return;
            } else {
                indexes.add(Integer.valueOf(index));
                position++;
            }
        }
        this.mediaQueue.notifyWillChange();
        // The new order replaces the whole list, so rebuildIndex must run before anything reads
        // indexById again.
        this.mediaQueue.itemIds = itemIds;
        RecentIdStore.rebuildIndex(this.mediaQueue);
        synchronized (this.mediaQueue.listeners) {
            Iterator it = this.mediaQueue.listeners.iterator();
            while (it.hasNext()) {
                ((RecentIdStore.Listener) it.next()).getClass();
            }
        }
        this.mediaQueue.notifyChanged();
    }

    @Override
    public final void onItemsRemoved(int[] itemIds) {
        ArrayList indexes = new ArrayList();
        // Each id is evicted from the cache before its index is checked, so a reload triggered
        // partway through still leaves the earlier ids evicted.
        for (int itemId : itemIds) {
            this.mediaQueue.itemCache.remove(itemId);
            int index = this.mediaQueue.indexById.get(itemId, -1);
            if (index == -1) {
                this.mediaQueue.reload();
                return;
            }
            indexes.add(Integer.valueOf(index));
        }
        // Sorted ascending so the store receives positions in order; ids found at indexes 4 and 1
        // are passed as [1, 4].
        Collections.sort(indexes);
        this.mediaQueue.notifyWillChange();
        RecentIdStore.notifyItemsUpdated(this.mediaQueue, PatternHolder.toArray(indexes));
        this.mediaQueue.notifyChanged();
    }

    @Override
    public final void onItemsInserted(int[] itemIds, int insertBeforeId) {
        int insertIndex;
        // An insertBeforeId of 0 means append: with 5 existing ids, the new ones start at index 5.
        if (insertBeforeId == 0) {
            insertIndex = this.mediaQueue.itemIds.size();
        } else {
            int existingIndex = this.mediaQueue.indexById.get(insertBeforeId, -1);
            // Otherwise the new items take the position of the given id, placing them before it;
            // an unknown id causes a reload.
            if (existingIndex != -1) {
                insertIndex = existingIndex;
            } else {
                this.mediaQueue.reload();
                return;
            }
        }
        int length = itemIds.length;
        this.mediaQueue.notifyWillChange();
        // Inserting at insertIndex shifts the item already there, and all later items, right by
        // length; inserting 2 ids before the item at index 3 moves that item to 5.
        this.mediaQueue.itemIds.addAll(insertIndex, PatternHolder.toList(itemIds));
        RecentIdStore.rebuildIndex(this.mediaQueue);
        RecentIdStore recentIdStore = this.mediaQueue;
        synchronized (recentIdStore.listeners) {
            Iterator it = recentIdStore.listeners.iterator();
            while (it.hasNext()) {
                ((RecentIdStore.Listener) it.next()).onItemsInserted(insertIndex, length);
            }
        }
        this.mediaQueue.notifyChanged();
    }

    @Override
    public final void onItemsUpdated(MediaQueueItem[] items) {
        // Indexes are gathered in a set, so an item named twice is reported once.
        HashSet indexSet = new HashSet();
        this.mediaQueue.pendingItemIds.clear();
        for (int i = 0; i < items.length; i++) {
            MediaQueueItem item = items[i];
            int itemId = item.b;
            // Each item is cached before its id is checked, so a reload caused by a later unknown
            // id keeps the earlier items cached.
            this.mediaQueue.itemCache.put(itemId, item);
            int index = this.mediaQueue.indexById.get(itemId, -1);
            if (index == -1) {
                this.mediaQueue.reload();
                return;
            }
            indexSet.add(Integer.valueOf(index));
        }
        // Adds the positions of any ids held in pendingItemIds at this point, skipping ids that
        // are no longer indexed.
        Iterator it = this.mediaQueue.pendingItemIds.iterator();
        while (it.hasNext()) {
            int index = this.mediaQueue.indexById.get(((Integer) it.next()).intValue(), -1);
            if (index != -1) {
                indexSet.add(Integer.valueOf(index));
            }
        }
        this.mediaQueue.pendingItemIds.clear();
        ArrayList indexes = new ArrayList(indexSet);
        Collections.sort(indexes);
        this.mediaQueue.notifyWillChange();
        RecentIdStore.notifyItemsUpdated(this.mediaQueue, PatternHolder.toArray(indexes));
        this.mediaQueue.notifyChanged();
    }

    @Override
    public final void onTimestampChanged() {
        RecentIdStore recentIdStore = this.mediaQueue;
        long timestamp = recentIdStore.fetchTimestamp();
        // Only a changed timestamp clears the store; if the new timestamp is 0, the store stays
        // cleared and is not reloaded.
        if (timestamp != recentIdStore.timestamp) {
            recentIdStore.timestamp = timestamp;
            recentIdStore.clear();
            if (recentIdStore.timestamp != 0) {
                recentIdStore.reload();
            }
        }
    }

    @Override
    public final void onItemsRemovedByIds(int[] itemIds) {
        ArrayList indexes = new ArrayList();
        for (int itemId : itemIds) {
            this.mediaQueue.itemCache.remove(itemId);
            int index = this.mediaQueue.indexById.get(itemId, -1);
            if (index == -1) {
                this.mediaQueue.reload();
                return;
            } else {
                // Each id is removed from the map while collecting; removeAll then drops it from
                // the list, and rebuildIndex rebuilds the map from the shortened list.
                this.mediaQueue.indexById.delete(itemId);
                indexes.add(Integer.valueOf(index));
            }
        }
        // Since an unknown id has already returned, this list is empty only when itemIds was
        // empty, and then no notifications are sent.
        if (indexes.isEmpty()) {
            return;
        }
        Collections.sort(indexes);
        this.mediaQueue.notifyWillChange();
        this.mediaQueue.itemIds.removeAll(PatternHolder.toList(itemIds));
        RecentIdStore.rebuildIndex(this.mediaQueue);
        RecentIdStore recentIdStore = this.mediaQueue;
        PatternHolder.toArray(indexes);
        synchronized (recentIdStore.listeners) {
            Iterator it = recentIdStore.listeners.iterator();
            while (it.hasNext()) {
                ((RecentIdStore.Listener) it.next()).getClass();
            }
        }
        this.mediaQueue.notifyChanged();
    }

    @Override
    public final void onItemsReplaced(int[] itemIds) {
        ArrayList newIds = PatternHolder.toList(itemIds);
        // List equality is order-sensitive: [1, 2] against [2, 1] counts as a change, but an
        // identical list returns with no notification.
        if (this.mediaQueue.itemIds.equals(newIds)) {
            return;
        }
        this.mediaQueue.notifyWillChange();
        // A real replacement drops every cached item and pending id and reports the change through
        // notifyReloaded rather than through per-item callbacks.
        this.mediaQueue.itemCache.evictAll();
        this.mediaQueue.pendingItemIds.clear();
        this.mediaQueue.itemIds = newIds;
        RecentIdStore.rebuildIndex(this.mediaQueue);
        this.mediaQueue.notifyReloaded();
        this.mediaQueue.notifyChanged();
    }
}
