/*
 * Reacts to content change notifications by clearing the owner's cached values and running its
 * invalidation task under the owner's lock, then calling every registered listener while
 * synchronized on the owner.
 */
package unnamed;

import android.database.ContentObserver;

import java.util.ArrayList;
import java.util.Iterator;

public final class ContentChangeObserver extends ContentObserver {
    public final CachedContentSource owner;
    public ContentChangeObserver(CachedContentSource source) {
        // With a null Handler, onChange runs on whatever thread delivers the notification.
        super(null);
        this.owner = source;
    }

    @Override
    public final void onChange(boolean z) {
        CachedContentSource source = this.owner;
        synchronized (source.lock) {
            source.cachedValues = null;
            source.invalidateTask.run();
        }
        synchronized (source) {
            Iterator it = ((ArrayList) source.listeners).iterator();
            while (it.hasNext()) {
                ((ChangeListener) it.next()).onContentChanged();
            }
        }
    }
}
