/*
 * An Rx error consumer that writes one entry of the progress cache's map, keyed by key, back to
 * the value captured at construction.
 */
package unnamed;

import dk.soltanex.progress.ProgressCache;

import java.util.Map;

/** Puts the progress that stood before a failed save back into the cache. */
public final class ProgressValueSetter implements io.reactivex.functions.Consumer<Throwable> {
    public final ContentProgress value;
    public final ProgressCache progressStore;
    public final String key;

    public ProgressValueSetter(ContentProgress contentProgress, ProgressCache progressCache, String key) {
        this.value = contentProgress;
        this.progressStore = progressCache;
        this.key = key;
    }

    @Override
    public final void accept(Throwable it) {
        ProgressCache progressCache = this.progressStore;
        String key = this.key;
        Map map = progressCache.progressById;
        ContentProgress contentProgress = this.value;
        // A null captured value removes the key rather than mapping it to null; the Throwable is
        // never read.
        if (contentProgress != null) {
            map.put(key, contentProgress);
        } else {
            map.remove(key);
        }
    }
}
