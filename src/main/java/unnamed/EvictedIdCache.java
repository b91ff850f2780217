package unnamed;

import android.util.LruCache;

import com.google.android.gms.cast.MediaQueueItem;

/**
 * LRU cache holding up to 20 media queue items.
 * When an entry is evicted, its item id is added to the [RecentIdStore].
 */
public final class EvictedIdCache extends LruCache {
    public final RecentIdStore state;

    public EvictedIdCache(RecentIdStore recentIdStore) {
        super(20);
        this.state = recentIdStore;
    }

    @Override
    public final void entryRemoved(boolean evicted, Object key, Object oldValue, Object newValue) {
        Integer itemId = (Integer) key;
        MediaQueueItem oldItem = (MediaQueueItem) oldValue;
        MediaQueueItem newItem = (MediaQueueItem) newValue;
        // Only evictions record the id; explicit removals and replacements by put leave the store
        // unchanged, so re-adding an item under the same id is not reported as evicted.
        if (evicted) {
            RecentIdStore recentIdStore = this.state;
            ThreadAssertions.check(recentIdStore.evictedIds);
            recentIdStore.evictedIds.add(itemId);
        }
    }
}
